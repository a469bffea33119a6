/*
 * Draws a themed divider after RecyclerView rows and reserves room for it. When a SettingsAdapter
 * is attached, SettingsAdapter.isDividerNeeded decides for each row; with any other adapter, every
 * row but the last gets one. getItemOffsets and onDraw share the shouldDrawDivider test, so space
 * is reserved only where a divider is painted. In vertical lists the divider is a horizontal strip
 * at the bottom of each row; in horizontal lists it is a vertical strip at the right edge.
 */
package app.settings.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.hls.omegatv.box.R

class SettingsItemDecoration(
    context: Context,
    orientation: Int = LinearLayout.VERTICAL
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * The theme's list divider, read first as a fallback before the settings drawable is
         * applied.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private var divider: Drawable? = null

    private val bounds = Rect()

    private var orientation = 0

    init {
        val styledAttributes = context.obtainStyledAttributes(ATTRS)
        divider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()
        // Validates the constructor argument; LinearLayout.VERTICAL and
        // LinearLayoutManager.VERTICAL share the same value, so the default passes.
        setOrientation(orientation)
        // Replaces the theme divider when the settings drawable resolves; if it does not, the
        // theme divider stays.
        ResourcesCompat.getDrawable(context.resources, R.drawable.divider_settings, null)?.let {
            setDivider(it)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        // With clipToPadding the lines span only the padded area and are clipped to it; otherwise
        // they run the full height.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(parent, child)) {
                val params = parent.layoutManager
                params?.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationX keeps the line attached to a row that is being animated
                // sideways.
                val right1 = bounds.right + Math.round(child.translationX)
                val left1 = right1 - (divider?.intrinsicWidth?:0)
                divider?.setBounds(left1, top, right1, bottom)
                divider?.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(parent, child)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Example: a row whose decorated bottom is 200 with a 2-pixel divider gets bounds
                // 198 to 200, which is the strip reserved by getItemOffsets; translationY moves
                // the strip with animated rows.
                val bottom = bounds.bottom + Math.round(child.translationY)
                val top = bottom - (divider?.intrinsicHeight?:0)
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun shouldDrawDivider(parent: RecyclerView, view: View): Boolean {
        var needDraw = false
        val adapterOfItem = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is SettingsAdapter) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapter.isDividerNeeded(adapterPosition)) {
                needDraw = true
            }
        } else if (adapterOfItem + 1 < (parent.adapter?.itemCount?:1)) {
            needDraw = true
        }

        return needDraw
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No divider drawable, or no divider for this row, means no extra space.
        if (divider == null || !shouldDrawDivider(parent, view)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset goes only to the bottom edge, which is where drawHorizontal paints the
            // strip.
            outRect.set(0, 0, 0, divider?.intrinsicHeight?:0)
        } else {
            outRect.set(0, 0, divider?.intrinsicWidth?:0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertically stacked rows need horizontal lines, hence the crossed method names.
            drawHorizontal(canvas, parent)
        } else {
            drawVertical(canvas, parent)
        }
    }

    fun setDivider(drawable: Drawable) {
        divider = drawable
    }

    fun setOrientation(orientation: Int) {
        // Rejects anything but the two LinearLayoutManager constants with an
        // IllegalArgumentException.
        require(!(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
        this.orientation = orientation
    }
}
