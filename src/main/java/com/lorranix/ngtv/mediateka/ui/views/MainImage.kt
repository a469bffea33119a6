/*
 * Hosts the main image part of the split gallery: it inflates its layout, keeps the
 * FlippableGalleryView found there, and can empty it.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import qa.GalleryItem
import tv.hls.omegatv.box.R

class MainImage(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var imageFlippable: FlippableGalleryView? = null
    init {
        val view = inflate(context, R.layout.galery_view_split_main_image, this)
        imageFlippable = view.findViewById(R.id.gallery_view_main_image)
        this.isClickable = true
    }

    /**
     * Clears the image by passing an empty list. Nothing happens if the lookup during construction
     * found no view.
     */
    fun clearImage() {
        imageFlippable?.setData(ArrayList<GalleryItem>())
    }
}
