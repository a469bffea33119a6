/*
 * Draws a centred row of page dots near the bottom of a horizontal RecyclerView, one dot per
 * adapter item, and slides a highlighted dot between them as the first visible item scrolls away.
 * Each draw pass stores the dot centres, which handleTouch later uses to turn a press near a dot
 * into a smooth scroll to that item. getItemOffsets reserves space under every item for the row.
 * The nested layout manager is the one FlippableGalleryView pairs with this decoration.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.StyleableAttrIds

class CirclePagerIndicator(context: Context, attributeSet: AttributeSet?) :
    RecyclerView.ItemDecoration() {

    class GalleryLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }

        /**
         * An IndexOutOfBoundsException thrown during layout is logged and dropped, so that layout
         * pass ends without the exception reaching the caller.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (exception: IndexOutOfBoundsException) {
                Log.e(GalleryLinearLayoutManager::class.java.simpleName, "meet a IOOBE in RecyclerView")
            }
        }
    }

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()
    /**
     * Centres from the latest drawDots call. The list is empty until the first draw with two or
     * more items.
     */
    private val dotCenters: MutableList<Pair<Float, Float>> = mutableListOf()

    @ColorInt
    private val selectedColor: Int
    private val unselectedColor: Int
    private val strokeColor: Int

    @Dimension
    private val bottomOffset: Float
    private val strokeWidth: Float
    private val spacing: Float
    private val dotSize: Float

    @Dimension
    private val bottomMargin: Float

    init {
        val array = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.CirclePagerIndicator)
        selectedColor = array.getColor(0, Color.RED)
        unselectedColor = array.getColor(2, Color.GREEN)
        strokeColor = array.getColor(1, Color.MAGENTA)
        bottomOffset = array.getDimension(3, 10f)
        strokeWidth = array.getDimension(7, 10f)
        spacing = array.getDimension(5, 10f)
        dotSize = array.getDimension(4, 10f)
        bottomMargin = array.getDimension(6, 10f)
        array.recycle()
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    /**
     * Returns the first dot whose centre lies within bottomOffset of the point, rather than within
     * the dot radius. For example, a centre at (100, 50) with bottomOffset 10 matches a press at
     * (106, 58), since the distance is exactly 10.
     */
    private fun findDotIndexAt(x: Float, y: Float): Int? {
        dotCenters
            .forEachIndexed { index, center ->
                val distance = Math.sqrt(
                    Math.pow((center.first - x).toDouble(), 2.0) + Math.pow((center.second - y).toDouble(), 2.0)
                )
                if (distance <= bottomOffset) return index
            }
        return null
    }

    /**
     * The dot moves one slot per unit of scaleFactor: x = startX + (position + scaleFactor) *
     * (dotSize + spacing). With dotSize 10, spacing 10, position 2 and scaleFactor 0.5, x is
     * startX + 50, halfway between dots 2 and 3.
     */
    private fun drawDot(canvas: Canvas, startX: Float, y: Float, position: Int, scaleFactor: Float, paint: Paint) {

        if (scaleFactor == 0F) {
            canvas.drawCircle(startX + position * (dotSize + spacing), y, dotSize / 2, paint)
        } else {
            canvas.drawCircle(
                startX + position * (dotSize + spacing) + (scaleFactor * dotSize + spacing * scaleFactor),
                y,
                dotSize / 2,
                paint
            )
        }
    }

    /**
     * Fills, then outlines, the same circle with the shared paint, leaving it in STROKE style;
     * drawDots resets the style on the next pass. The radius is dotSize / 2, which is strokeWidth
     * larger than the unselected dots.
     */
    private fun drawSelectedDot(canvas: Canvas, startX: Float, y: Float, position: Int, scaleFactor: Float) {
        paint.style = Paint.Style.FILL
        paint.color = selectedColor
        drawDot(canvas = canvas, startX, y, position, scaleFactor, paint)

        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        drawDot(canvas = canvas, startX, y, position, scaleFactor, paint)
    }

    private fun drawDots(canvas: Canvas, startX: Float, y: Float, count: Int) {
        paint.color = unselectedColor
        paint.style = Paint.Style.FILL_AND_STROKE
        var x = startX
        dotCenters.clear()
        for (i in 0 until count) {
            dotCenters.add(Pair(x, y))
            canvas.drawCircle(x, y, dotSize / 2 - strokeWidth, paint)
            x += dotSize + spacing
        }
    }

    /**
     * bottomOffset is truncated to whole pixels, so 10.7 becomes 10.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomOffset.toInt()
    }

    /**
     * Needs an adapter and a LinearLayoutManager, and throws if either is missing. With zero or
     * one item, nothing is drawn.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        if (itemCount <= 1) return

        // Distance between the first and the last dot centers
        val startX = (dotSize * (itemCount - 1) + (maxOf(0, itemCount - 1)) * spacing).let { allWidth ->
            (parent.width - allWidth) / 2
        }
        // startX above centres the row: with width 1000, 5 items, dotSize 10 and spacing 10, the
        // span is 80 and startX is 460, so the centres run from 460 to 540. The row sits
        // bottomOffset / 2 plus bottomMargin above the bottom edge.
        val y = parent.height - (bottomOffset / 2) - bottomMargin
        drawDots(c, startX, y, itemCount)
        val layoutManager = (parent.layoutManager as LinearLayoutManager?)!!
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // With no visible item, the unselected dots stay drawn but no highlight is added.
        if (firstVisibleItem == -1) return
        val v = layoutManager.findViewByPosition(firstVisibleItem)!!
        val left = v.left
        val width = v.width
        v.right
        // The fraction is how far the first visible item has moved out on the left: left -300 with
        // width 1000 gives 0.3 before easing, placing the highlight part way toward the next dot.
        drawSelectedDot(
            c,
            startX,
            y,
            firstVisibleItem,
            interpolator.getInterpolation((left * -1).toFloat() / width)
        )
    }

    /**
     * Only ACTION_DOWN is examined, and false is always returned, so the gesture is never
     * intercepted and still reaches the list and its items.
     */
    fun handleTouch(motionEvent: MotionEvent, recyclerView: RecyclerView): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            findDotIndexAt(motionEvent.x, motionEvent.y)?.let { position ->
                recyclerView.smoothScrollToPosition(position)
            }
        }
        return false
    }

}
