package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.hls.omegatv.box.R

/**
 * Draws a thin line under every item of a list but the last, inset by [insetPx] pixels on the left
 * and right of the item. It takes no space of its own: the gap between items comes from
 * SpacingItemDecoration, and the line is drawn in the middle of that gap.
 *
 * @param context context of the list, for the line colour
 * @param insetPx gap between two items, in pixels; also the line's inset from the item's sides
 */
class DividerDecoration(
    context: Context,
    private val insetPx: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.mediateka_grid_divider)
        style = Paint.Style.FILL
    }

    private val lineHeightPx = Math.max(1, Math.round(context.resources.displayMetrics.density))

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val top = (child.bottom + child.translationY + (insetPx - lineHeightPx) / 2f)
            canvas.drawRect(
                (child.left + insetPx).toFloat(),
                top,
                (child.right - insetPx).toFloat(),
                top + lineHeightPx,
                paint
            )
        }
    }
}
