/*
 * Callback contract through which genre tag taps report the tapped genre name.
 */
package com.lorranix.ngtv.ui.homemenu.tariff

interface CategoryTagsActionHandler {
    fun onCategoryClick(genreName: String)
}
