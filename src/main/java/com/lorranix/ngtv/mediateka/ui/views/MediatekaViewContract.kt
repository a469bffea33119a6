/*
 * Declares what a gallery content view must offer: showing content or an error, clearing, taking
 * items, visibility, and image click and focus callbacks.
 */
package com.lorranix.ngtv.mediateka.ui.views

import qa.GalleryAdapter
import qa.GalleryItem
import java.util.ArrayList

interface MediatekaViewContract : GalleryAdapter.Listener {
    fun showContent()
    fun showError()
    fun clearContent()
    fun setData(it: ArrayList<GalleryItem>)
    fun setOnClickImageListener(listener: () -> Unit)
    fun setOnHasFocusListener(listener: (hasFocus: Boolean) -> Unit)
    fun setVisibilityViews(visibility: Int)
}
