/*
 * Gallery with a main image and a thumbnail list that reports only focus losses to its parent
 * class, except right after an item click. Its thumbnails draw at alpha 1 when focused and 0.9
 * otherwise, using their own item layout.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.util.AttributeSet
import com.lorranix.ngtv.mediateka.ui.views.GalleryViewMediatekaSplit
import com.lorranix.ngtv.mediateka.ui.views.ListImages
import com.lorranix.ngtv.mediateka.ui.views.MainImage
import qa.GalleryAdapter
import qa.GalleryItem
import tv.hls.omegatv.box.R

class RenvoriaGalleryView(mainImage: MainImage, listImages: ListImages, attrs: AttributeSet? = null)
    : GalleryViewMediatekaSplit(mainImage, listImages, attrs) {

    override fun onItemClicked(position: Int, image: GalleryItem) {
        super.onItemClicked(position, image)
        // Calls the parent's method directly, because this class's override would drop a true
        // value.
        super.notifyHasFocus(true)
    }

    override fun getAdapterThumbsList(): GalleryAdapter {
        return object: GalleryAdapter(this@RenvoriaGalleryView) {
            override fun getFocusedAlpha(): Float = 1f
            override fun getUnfocusedAlpha(): Float = 0.9f
            override fun getLayoutResId(): Int  = R.layout.renvoria_gallery_view_item
        }
    }

    // Сообщаем только о потере фокуса
    override fun notifyHasFocus(hasFocus: Boolean) {
        if (!hasFocus)
            super.notifyHasFocus(false)
    }
}
