/*
 * A RecyclerView that is offered focus before its items and can scroll to a position and then
 * focus that item. The scroll happens when the listener is created. The focus request waits for
 * the next global layout, when a view holder for that position can exist, and the listener then
 * removes itself.
 */
package com.lorranix.ngtv.widgets.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.widgets.multileveldrawer.HelperRecyclerView

class GalleryRecyclerView(context: Context, attrs: AttributeSet) : HelperRecyclerView(context, attrs) {

    /**
     * Written only from outside, through the Int overload of setRememberLastFocus.
     */
    var lastFocus = RecyclerView.NO_POSITION
        private set
    private var rememberFocusEnabled: Boolean = false
    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int = 0) {
        isFocusable = true
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        // Lets onDraw run for this ViewGroup; ViewGroups skip drawing by default.
        setWillNotDraw(false)
    }

    fun setRememberLastFocus(enabled: Boolean) {
        rememberFocusEnabled = enabled
    }

    fun setRememberLastFocus(position: Int) {
        lastFocus = position
    }


    fun scrollToPositionAndFocus(position: Int) {
        // Each call registers its own one-shot listener.
        viewTreeObserver.addOnGlobalLayoutListener(FocusOnLayoutListener(position))
    }


    // Scrolls to the position on creation and focuses its item after the next layout pass.
    inner class FocusOnLayoutListener(private val position: Int) : ViewTreeObserver.OnGlobalLayoutListener {
        init {
            scrollToPosition(position)
        }

        override fun onGlobalLayout() {
            // If no holder is laid out for the position, nothing gets focus. The listener is still
            // removed, so it fires only once.
            findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
