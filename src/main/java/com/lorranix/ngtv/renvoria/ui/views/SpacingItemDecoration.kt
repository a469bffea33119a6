package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Отступы между элементами списка
 *
 * Puts [spacingPx] pixels between neighbouring items only, never before the first or after the
 * last one. In a grid the columns (or rows, when horizontal) share the gap evenly, so all cells
 * keep the same size.
 *
 * @param context context of the list (the spacing is already in pixels)
 * @param spacingPx gap between two items, in pixels
 */
class SpacingItemDecoration(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> setGridOffsets(outRect, position, layoutManager)
            is LinearLayoutManager -> {
                // Only items after the first get the gap in front of them
                if (position == 0) return
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = spacingPx
                } else {
                    outRect.top = spacingPx
                }
            }
            else -> {
                val half = spacingPx / 2
                outRect.set(half, half, half, half)
            }
        }
    }

    private fun setGridOffsets(outRect: Rect, position: Int, layoutManager: GridLayoutManager) {
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        val groupIndex = lookup.getSpanGroupIndex(position, spanCount)

        // Across the spans: cell i gets i/n of the gap before it and the rest after it
        val before = spacingPx * spanIndex / spanCount
        val after = spacingPx - spacingPx * (spanIndex + spanSize) / spanCount
        // Along the scroll direction: every row (column) but the first is pushed away from the
        // previous one
        val lead = if (groupIndex > 0) spacingPx else 0

        if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(lead, before, 0, after)
        } else {
            outRect.set(before, lead, after, 0)
        }
    }
}
