package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same offset of [offsetPx] pixels on every side of each item, so items keep a margin
 * from each other and from the list's edges.
 *
 * @param context context of the list (the offset is already in pixels)
 * @param offsetPx offset on each side of an item, in pixels
 */
class OffsetItemDecoration(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val offsetPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(offsetPx, offsetPx, offsetPx, offsetPx)
    }
}
