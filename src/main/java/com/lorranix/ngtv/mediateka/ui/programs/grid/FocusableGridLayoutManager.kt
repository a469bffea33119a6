package com.lorranix.ngtv.mediateka.ui.programs.grid

import android.content.Context
import android.util.Log
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.LayoutManagerWrapper
import tv.hls.omegatv.box.R

/**
 * A GridLayoutManager that, after enableFocusScroll, keeps the target item at a fixed fraction of
 * the viewport. Scroll requests made before sizes are known are held in pendingPosition.
 */
class FocusableGridLayoutManager(
    private val context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {


    private var focusScrollEnabled = false
    /**
     * The size of a measured child view, including margins.
     */
    private var childWidth = 0
    private var childHeight = 0

    /**
     * The size of the RecyclerView
     */
    private var width = 0
    private var height = 0

    /**
     * User specifies a number from 0 to 1 to indicate the item position when focused
     *
     * 0 indicates top/left, 1 indicates bottom/right, 0.5 indicates center, 0.1 indicates somewhere
     * near the top
     */
    private var focusRatio = 0f

    /**
     * Simulate the layout measure pass to measure a child size
     */
    private var needsMeasure = false

    private val padding: Int =
        context.resources.getDimension(R.dimen.margin_padding_medium).toInt()

    private val noPosition: Int = RecyclerView.NO_POSITION
    private var lastPosition: Int = noPosition
    private var pendingPosition: Int = noPosition
    private var spanOffset: Int = 0
    private var pendingSpanOffset: Int = 0

    private val recyclerViewProxy: LayoutManagerWrapper = LayoutManagerWrapper(this)
    private val childViewHeight: Int
        get() = getChildAt(0)?.let { getDecoratedMeasuredHeight(it) } ?: childHeight
    private val childViewWidth: Int
        get() = getChildAt(0)?.let { getDecoratedMeasuredWidth(it) } ?: childWidth


    override fun getPaddingBottom(): Int = padding

    override fun onAttachedToWindow(view: RecyclerView) {
        // With clipToPadding off, items scrolled into the padding area are still drawn.
        view.clipToPadding = false
        super.onAttachedToWindow(view)
    }

    override fun getPaddingEnd(): Int = padding

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (position == noPosition) {
            return
        }

        // Centring via PositionSmoothScroller happens only at a ratio of exactly 0.5. Other ratios
        // use the default smooth scroll.
        if (focusScrollEnabled && focusRatio == 0.5f) {
            // to center align the selected item in the RecyclerView
            if (isSizeReady() && lastPosition / spanCount != position / spanCount) {
                // We don't want to invoke this redundantly, e.g. when navigating along a row within view.
                val scroller = PositionSmoothScroller(context)
                scroller.targetPosition = position
                startSmoothScroll(scroller)
            } else {
                // Not-ready sizes and same-row moves both end up here. onLayoutChildren applies
                // the stored position outside pre-layout.
                pendingPosition = position
                requestLayout()
            }
        } else {
            super.smoothScrollToPosition(view, state, position)
        }
        // Set after each request, so the next row check compares against this target.
        lastPosition = position
    }


    private var lastFocusedView: View? = null

    /**
     * Uses the view found by FocusFinder; when none is found, falls back to the last focused view
     * unless moving left, up or right.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val nextFocused = FocusFinder.getInstance()?.findNextFocus(
            focused.parent as ViewGroup,
            focused, direction
        )
        // When FocusFinder finds nothing, left, up and right return null and the default search
        // runs. Other directions reuse the last target, so focus stays in the grid.
        val targetView = if (nextFocused == null
            && direction != View.FOCUS_LEFT && direction != View.FOCUS_UP
            && direction != View.FOCUS_RIGHT
        ) lastFocusedView else nextFocused
        // This becomes null after a left, up or right miss.
        lastFocusedView = targetView
        return nextFocused ?: targetView
    }

    override fun getPaddingLeft(): Int = padding


    // Lays out the items; an empty adapter resets the tracked positions.
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            recyclerViewProxy.recycleViews(recycler)
            // Positions and offsets return to their initial values so the next data set starts
            // fresh.
            lastPosition = noPosition
            pendingPosition = noPosition
            spanOffset = 0
            pendingSpanOffset = 0
            return
        }

        if (!needsMeasure) {
            // This stays true until onLayoutCompleted, so the child is re-measured on each layout
            // while content height is still 0.
            needsMeasure = recyclerViewProxy.getContentHeight() == 0
            if (needsMeasure) { // We are not measured yet, so we should get the size
                measureChildSize(recycler, state)
            }
        }

        // Start from the first item when no position is known
        if (lastPosition == noPosition) {
            lastPosition = 0
        }

        // Apply a scroll that was requested before layout, outside of pre-layout.
        if (pendingPosition != noPosition && !state.isPreLayout) {
            val position = pendingPosition
            // Cleared before scrolling, so a position queued again here is kept.
            pendingPosition = noPosition
            if (focusScrollEnabled && isSizeReady()) {
                scrollToPositionWithOffset(position, computeTargetOffset())
                lastPosition = position
            } else {
                scrollToPosition(position)
            }
        }


        try {
            // An IndexOutOfBoundsException during layout is logged and swallowed instead of
            // propagating.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e(FocusableGridLayoutManager::class.java.simpleName, "meet a IOOBE in RecyclerView")
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        needsMeasure = false
    }

    override fun getPaddingRight(): Int = padding

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        recordViewport(recycler, state, widthSpec, heightSpec)
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }

    override fun getPaddingTop(): Int = padding
    override fun scrollToPosition(position: Int) {
        if (focusScrollEnabled) {
            if (isSizeReady() && lastPosition / spanCount != position / spanCount) {
                // Example: vertical, height 1000, child height 200, ratio 0.5 gives 500 - 100 =
                // 400. The child's top lands at 400 and its centre at 500.
                scrollToPositionWithOffset(position, computeTargetOffset())
            } else {
                pendingPosition = position
                requestLayout()
            }
        } else {
            super.scrollToPosition(position)
        }
        lastPosition = position
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    /**
     * Measure a child view to record its size.
     *
     * @param recycler the Recycler to get scrap views from
     */
    protected fun measureChildSize(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        val itemCount = state.itemCount
        // With two or more items the second one is measured. The view is removed again once its
        // size is read.
        val position: Int = if (itemCount <= 1) 0 else 1
        val viewToMeasure: View = recyclerViewProxy.createView(position, recycler)
        childWidth = recyclerViewProxy.getWidthWithMargins(viewToMeasure)
        childHeight = recyclerViewProxy.getHeightWithMargins(viewToMeasure)
        recyclerViewProxy.removeView(viewToMeasure, recycler)
    }

    /***
     * Record the size of this RecyclerView.
     */
    protected fun recordViewport(
        recycler: RecyclerView.Recycler?, state: RecyclerView.State?, widthSpec: Int,
        heightSpec: Int
    ) {
        width = View.MeasureSpec.getSize(widthSpec)
        // The size is taken from the spec whatever its mode.
        height = View.MeasureSpec.getSize(heightSpec)
    }

    fun enableFocusScroll(ratio: Float) {
        focusRatio = ratio
        focusScrollEnabled = true
    }

    private fun computeTargetOffset(): Int {
        var offset = 0
        if (orientation == LinearLayout.VERTICAL) {
            offset = (height * focusRatio - childViewHeight * focusRatio).toInt()
        } else {
            offset = (width * focusRatio - childViewWidth * focusRatio).toInt()
        }
        return offset
    }

    private fun isSizeReady(): Boolean {
        // This checks the fields set by measureChildSize, which computeTargetOffset also falls
        // back to when no child is laid out.
        return height != 0 && width != 0 && childHeight != 0 && childWidth != 0
    }
}
