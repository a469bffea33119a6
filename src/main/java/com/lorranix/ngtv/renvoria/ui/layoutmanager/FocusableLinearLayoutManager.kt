/*
 * A LinearLayoutManager that takes over D-pad focus search. When the focused item is the last one
 * reachable in its forward direction, it scrolls the list by that item's size and re-sends the key
 * once layout has finished, so focus moves onto the items that have just appeared. Exit directions
 * come from a host SimpleRecyclerView; in those directions the search goes back to RecyclerView's
 * own logic. The RecyclerView reference is valid only from attach to detach. Each call to
 * onInterceptFocusSearch records nextFocus, which onFocusSearchFailed returns when the default
 * search finds nothing.
 */
package com.lorranix.ngtv.renvoria.ui.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import app.logging.Logger

class FocusableLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    var recyclerView: RecyclerView? = null
        private set
    private var nextFocus: View? = null
    private var pendingFocusListener: DirectionFocusListener? = null
    /**
     * With the primary constructor, including inflation from attributes, this stays FOCUS_LEFT
     * whatever the orientation. Only the three-argument constructor derives it from the
     * orientation.
     */
    private var exitDirection:Int = View.FOCUS_LEFT

    /**
     * The delegated call builds a default manager, then orientation, exitDirection and
     * reverseLayout are overwritten in that order.
     */
    constructor(context: Context?, orientation:Int, reverseLayout:Boolean) : this(context) {
        this.orientation = orientation
        exitDirection = if (orientation == VERTICAL) View.FOCUS_DOWN else View.FOCUS_RIGHT
        this.reverseLayout = reverseLayout
    }
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Every later scroll, listener registration and key replay depends on this reference, and
        // each of them does nothing once detach clears it.
        this.recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        this.recyclerView = null
    }

    override fun onFocusSearchFailed(
        focused: View,
        focusDirection: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): View? {
        // If the default search fails, the view from the last interception is returned, which at
        // an edge is the focused view itself.
        val view = super.onFocusSearchFailed(focused, focusDirection, recycler, state)
        return view ?: this.nextFocus
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // The search is limited to the RecyclerView's own children, so it returns null at the edge
        // of what is laid out.
        val next = FocusFinder.getInstance().findNextFocus(this.recyclerView, focused, direction)
        this.nextFocus = next ?: focused
        // At the edge, scroll by one item size along the list axis, then replay the key after the
        // next layout so focus can reach the newly laid out items.
        if (focused === this.nextFocus && direction == exitDirection) {
            // The previous listener is removed, so several presses before a layout still lead to
            // only one replayed key.
            pendingFocusListener?.let { recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            pendingFocusListener = DirectionFocusListener(direction)
            recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(pendingFocusListener)
            // With 300 px wide cards, a horizontal list scrolls by (300, 0); a vertical list
            // scrolls by the item's height instead.
            if (orientation == HORIZONTAL) recyclerView?.smoothScrollBy(focused.measuredWidth, 0)
            else recyclerView?.smoothScrollBy(0, focused.measuredHeight)
        }
        // No next view in an exit direction: let the focus leave the list
        if (next == null && exitDirections?.contains(direction) == true) {
            // Returning null lets RecyclerView carry on with its normal focus search.
            return null
        }
        return nextFocus
    }

    /**
     * This is null unless the host is a SimpleRecyclerView, and then no direction counts as an
     * exit.
     */
    val exitDirections: Set<Int>? get() = (recyclerView as? SimpleRecyclerView<*>)?.directionFocusForExit

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is logged and swallowed, so the layout pass does not crash the list.
            Logger.error("TAG", "meet a IOOBE in RecyclerView")
        }
    }

    /**
     * The listener removes itself on the first global layout, then dispatches the D-pad
     * ACTION_DOWN for its direction so focus search repeats on the new layout. Any other direction
     * yields keycode 0.
     */
    inner class DirectionFocusListener(private val directionFocus: Int): ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            recyclerView?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
            recyclerView
                ?.dispatchKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        when(directionFocus) {
                            View.FOCUS_UP -> KeyEvent.KEYCODE_DPAD_UP
                            View.FOCUS_DOWN -> KeyEvent.KEYCODE_DPAD_DOWN
                            View.FOCUS_LEFT -> KeyEvent.KEYCODE_DPAD_LEFT
                            View.FOCUS_RIGHT -> KeyEvent.KEYCODE_DPAD_RIGHT
                            else -> 0
                        }
                    )
                )
        }
    }
}
