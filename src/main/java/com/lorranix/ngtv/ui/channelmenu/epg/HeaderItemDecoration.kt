/*
 * Draws a pinned day header over the top of a RecyclerView and swallows touches that land in that
 * strip. On every onDrawOver it takes the first visible child's adapter position, asks
 * HeaderCallbacks for the header at or above it, then inflates, binds, measures and lays out a
 * fresh header view. Measuring stores headerHeight, which the touch listener reads, so touch
 * blocking follows the last drawn header and stays at 0 until one is drawn. If the row touching
 * the header's bottom edge is itself a header, the pinned copy is drawn shifted upward so the next
 * header pushes it out; otherwise it is drawn at the top.
 */
package com.lorranix.ngtv.ui.channelmenu.epg

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import tv.hls.omegatv.box.R

class HeaderItemDecoration(
    recyclerView: RecyclerView,
    private val mListener: HeaderCallbacks
) : RecyclerView.ItemDecoration() {

    /**
     * Set in measureHeader on each draw and read by the touch listener; it keeps the old value
     * when no header is drawn.
     */
    private var headerHeight: Int = 0
    private val paint: Paint = Paint()

    init {
        paint.color = ResourcesCompat.getColor(recyclerView.context.resources, R.color.black, null)
        // With CLEAR the rect drawn under the header wipes those pixels to transparent, so rows
        // scrolled beneath do not show through the header view.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Touches on the sticky header area are consumed by the decoration
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning true takes the gesture away from the rows under the header strip, and the
            // empty onTouchEvent then drops it.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent) =
                event.y <= headerHeight

            override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    private fun drawHeader(canvas: Canvas, view: View, parent: RecyclerView) {
        canvas.save()
        canvas.translate(0f, 0f)
        canvas.drawRect(
            0.0f, 0.0f,
            view.width.toFloat(), view.height.toFloat(),
            paint)
        view.draw(canvas)
        canvas.restore()
    }

    /**
     * Width is forced to the list width and height is left unspecified, both reduced by the list
     * padding. The view is laid out at (0,0), so its bottom equals its measured height, which
     * onDrawOver uses as the contact line.
     */
    private fun measureHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(heightSpec,
                parent.paddingTop + parent.paddingBottom, view.layoutParams.height))

        headerHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Returns the first child whose span holds contactPoint, with top inclusive and bottom
     * exclusive. For example, with contactPoint 40, a child spanning 30 to 90 matches, but one
     * spanning 0 to 40 does not.
     */
    private fun findChildAtContactPoint(parent: RecyclerView, contactPoint: Int): View? {
        val itemCount : Int = parent.childCount
        for (i in 0 until itemCount) {
            val c: View = parent.getChildAt(i)
            if (c.bottom > contactPoint) {
                if (c.top <= contactPoint) return c
            }
        }
        return null
    }

    /**
     * A new view is inflated and bound on every call; null means no header exists at or above
     * itemPosition.
     */
    private fun createHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition = mListener.findHeaderPosition(itemPosition)
        headerPosition?.let {
            val layoutResId = mListener.getHeaderLayout(it)
            val header = LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)
            mListener.bindHeader(header, it)
            return header
        }
        return null
    }

    private fun drawStickyHeader(canvas: Canvas, header: View, child: View) {
        canvas.save()
        // Places the header so its bottom meets the next header's top: with header height 40 and
        // child top 25 the shift is -15, sliding it up as scrolling continues.
        canvas.translate(0f, (child.top - header.height).toFloat())
        canvas.drawRect(
            0.0f, 0.0f,
            header.width.toFloat(), header.height.toFloat(), paint
        )
        header.draw(canvas)
        canvas.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // getChildAt(0) is null when no rows are attached, and then nothing is drawn.
        val topChild: View = parent.getChildAt(0) ?: return
        val topChildPosition: Int = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerView: View = createHeaderView(topChildPosition, parent) ?: return
        measureHeader(parent, headerView)

        // When the next header reaches the current one, the current header is pushed up
        val childInContact: View = findChildAtContactPoint(parent, headerView.bottom) ?: return
        val contactPosition: Int = parent.getChildAdapterPosition(childInContact)
        if (contactPosition != RecyclerView.NO_POSITION && mListener.isHeader(contactPosition)) {
            drawStickyHeader(c, headerView, childInContact)
            return
        }
        drawHeader(c, headerView, parent)
    }

    interface HeaderCallbacks {
        fun isHeader(itemPosition: Int): Boolean

        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int

        fun bindHeader(view: View?, headerPosition: Int)

        fun findHeaderPosition(itemPosition: Int): Int?
    }
}
