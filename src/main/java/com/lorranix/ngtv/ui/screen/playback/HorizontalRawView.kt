/*
 * Lays its children out in a horizontal row and replaces left and right focus moves with a walk
 * through child order to the nearest sibling that is both focusable and enabled, skipping any that
 * are not. Other directions, or no such sibling, fall back to the normal LinearLayout focus
 * search.
 */
package com.lorranix.ngtv.ui.screen.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class HorizontalRawView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        // If no child holds focus the index is -1, so a rightward search starts at child 0 and a
        // leftward one finds nothing and falls through to super.
        val focusedChildIndex = indexOfChild(focusedChild)
        when (direction) {
            FOCUS_RIGHT -> {
                for (i in focusedChildIndex + 1 until childCount) {
                    val respView = getChildAt(i)
                    if (respView.isFocusable && respView.isEnabled) return respView
                }
            }

            FOCUS_LEFT -> {
                for (i in focusedChildIndex - 1 downTo 0) {
                    val respView = getChildAt(i)
                    if (respView.isFocusable && respView.isEnabled) return respView
                }
            }
        }
        return super.focusSearch(focused, direction)
    }

}
