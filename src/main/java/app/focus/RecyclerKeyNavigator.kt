/*
 * Watches a list that uses a LinearLayoutManager and calls the subclass's onBackwardEdge or
 * onForwardEdge when the visible range comes near the start or end. D-pad keys and scroll events
 * both refresh a cache of layout state first. The cached orientation then picks the axis: up/down
 * keys and dy apply to vertical lists, left/right keys and dx to horizontal ones. The subclass
 * supplies the gating checks (enabled, busy, first, last, animating) and the trigger distance.
 */
package app.focus

import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerKeyNavigator(triggerItemLeft: Int) : RecyclerView.OnScrollListener(),
    DpadKeyHandler.DpadListener {
    /**
     * saveLayoutPositions fills these four fields, in order, with the child count, the item count,
     * the first visible position and the orientation.
     */
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    private var firstCompletelyVisibleItem = -1
    /**
     * Starts at 1, the vertical orientation value, so onScrolled treats the list as vertical until
     * the first save.
     */
    private var lastCompletelyVisibleItem = 1

    abstract fun isEnabled(): Boolean
    abstract fun isLastItem(): Boolean
    abstract fun isFirstItem(): Boolean
    abstract fun isAnimating(): Boolean
    abstract fun isBusy(): Boolean
    abstract fun onForwardEdge()

    abstract fun onBackwardEdge()

    fun getLastVisibleItem(): Int = lastVisibleItem

    /**
     * Overwrites the cached item count until the next save replaces it.
     */
    fun setLastVisibleItem(lastVisibleItem: Int) {
        this.lastVisibleItem = lastVisibleItem
    }

    override fun onDpadKey(keyEvent: KeyEvent, recyclerView: RecyclerView) {
        val keyCode = keyEvent.keyCode
        handleKeyCode(keyCode, recyclerView)
    }

    // Each D-pad direction runs the edge check for its own axis
    fun handleKeyCode(keyCode: Int, recyclerView: RecyclerView) {
        // When disabled, nothing runs, not even the caching.
        if (isEnabled()) {
            // Refreshes the orientation before the checks run. Each check returns early on the
            // wrong axis, so up/down do nothing on a horizontal list.
            saveLayoutPositions(recyclerView)
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> onEdgeBackward()
                KeyEvent.KEYCODE_DPAD_DOWN -> onEdgeForward()
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    onEdgeBackwardReversed()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    onEdgeForwardReversed()
                }
            }

        }
    }
    abstract fun onReset()


    /**
     * The number of items from either end within which an edge callback fires.
     */
    protected val triggerItemLeft: Int = triggerItemLeft

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Tests the orientation cached by the previous save. A dy or dx of 0 triggers nothing.
        if (lastCompletelyVisibleItem == 1 && isEnabled()) {
            saveLayoutPositions(recyclerView)
            if (dy > 0) {
                onEdgeForward()
            } else if (dy < 0) {
                onEdgeBackward()
            }
        }
        if (lastCompletelyVisibleItem == 0 && isEnabled()) {
            saveLayoutPositions(recyclerView)
            if (dx > 0) {
                onEdgeForwardReversed()
            } else if (dx < 0) {
                onEdgeBackwardReversed()
            }
        }
    }

    // Caches the layout manager state that the edge checks read
    private fun saveLayoutPositions(recyclerView: RecyclerView?) {
        // Every save removes the list's item animator.
        recyclerView?.setItemAnimator(null)
        // Throws if recyclerView is null or its layout manager is not a LinearLayoutManager.
        val layoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager
        firstVisibleItem = layoutManager.getChildCount()
        lastVisibleItem = layoutManager.getItemCount()
        firstCompletelyVisibleItem = layoutManager.findFirstVisibleItemPosition()
        lastCompletelyVisibleItem = layoutManager.getOrientation()
    }

    protected fun onEdgeBackward() {
        // For example, with a trigger of 3 and a first visible position of 2, this fires unless
        // the list is busy or on its first item.
        if (lastCompletelyVisibleItem == 1 && !isBusy() && !isFirstItem() && firstCompletelyVisibleItem <= triggerItemLeft) {
            onBackwardEdge()
        }
    }

    protected fun onEdgeForward() {
        // For example, with 10 children, first visible position 85, 100 items and a trigger of 5,
        // the sum is 95 and the threshold is 95, so it fires.
        if (lastCompletelyVisibleItem == 1 && !isBusy() && !isLastItem() && !isAnimating() && firstVisibleItem + firstCompletelyVisibleItem >= lastVisibleItem - triggerItemLeft && firstCompletelyVisibleItem >= -1) {
            onForwardEdge()
        }
    }
    protected fun onEdgeBackwardReversed() {
        if (lastCompletelyVisibleItem == 0 && !isBusy() && !isFirstItem() && firstCompletelyVisibleItem <= triggerItemLeft) {
            onBackwardEdge()
        }
    }
    protected fun onEdgeForwardReversed() {
        if (lastCompletelyVisibleItem == 0 && !isBusy() && !isLastItem() && !isAnimating() && firstVisibleItem + firstCompletelyVisibleItem >= lastVisibleItem - triggerItemLeft && firstCompletelyVisibleItem >= -1){
            onForwardEdge()
        }
    }
}
