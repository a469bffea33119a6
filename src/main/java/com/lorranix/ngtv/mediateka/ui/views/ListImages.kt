/*
 * Holds the thumbnail strip by inflating its layout into itself, where GalleryViewMediatekaSplit
 * looks up the recycler, arrows and holder.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tv.hls.omegatv.box.R

class ListImages(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.galery_view_split_images_list, this)
    }
}
