/*
 * A LinearLayoutManager that turns focus moves between items into smooth scrolls. It keeps a
 * reference to the RecyclerView from attach until detach. Focus search runs through
 * onInterceptFocusSearch, which asks the RecyclerView to scroll, and that call comes back to the
 * smoothScrollToPosition override here.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.content.Context
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerCenterFocus(
    private val context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val centerPosition: Boolean = true
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null
    /**
     * Last position a scroll was requested for. It starts at NO_POSITION so the first request
     * always scrolls, and a repeat request for the same position starts no new scroller.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    private val itemsDecoration by lazy { CenteringItemDecoration() }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)

        this.recyclerView = view
        // The decoration is lazy, so it is only built when centerPosition is true.
        if (centerPosition)
            view?.addItemDecoration(itemsDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        this.recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Returns without touching currentPosition, so the next valid request is still compared
        // with the last real one.
        if (position == RecyclerView.NO_POSITION)
            return

        if (currentPosition != position) {
            val centerSmoothScroller = CenterSmoothScroller(context)
            centerSmoothScroller.targetPosition = position
            startSmoothScroll(centerSmoothScroller)
        }

        currentPosition = position
    }

    // Скролл - только для клавиатуры
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // The search starts from the list's parent so focus can leave the list; without a parent
        // ViewGroup it returns null and the default focus search is used.
        val parent = recyclerView?.parent as? ViewGroup ?: return null
        val newFocused = FocusFinder.getInstance().findNextFocus(parent, focused, direction)
        // It only scrolls when the new focus lies inside an item of this list; otherwise the view
        // is returned as is.
        val itemView = newFocused?.let { recyclerView?.findContainingItemView(it) }
        if (itemView != null)
            recyclerView?.smoothScrollToPosition(getPosition(itemView))
        return newFocused
    }
}
