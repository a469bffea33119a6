/*
 * Predefined category fixed to id -2 with the favorites icon.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class FavoritesCategory(name: String) : PredefinedCategory(name) {
    init {
        drawableResId = R.drawable.ic_category_favorites
        id = -2
    }

}
