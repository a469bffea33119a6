/*
 * Puts a selector view in a focusable, touchable popup styled with the selector theme, sized by
 * the caller but never taller than the display.
 */
package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupWindow
import tv.hls.omegatv.box.R

class SelectorPopupWindow(
    private val context: Context,
    private val selectorView: View,
    width: Int,
    height: Int
) : PopupWindow(
    ContextThemeWrapper(context, R.style.PopupWindowSelector),
    null,
    0
) {
    init {
        isTouchable = true
        isFocusable = true
        setWidth(width)
        // The display height in pixels caps the requested height; for example, 2000 on a screen
        // 1080 pixels high becomes 1080.
        setHeight(height
            .coerceAtMost(context.resources.displayMetrics.let { Point(0, it.heightPixels).y }))
        contentView = selectorView
        elevation = 100F
        if (Build.VERSION.SDK_INT >= 22) {
            this.setAttachedInDecor(false)
        }
    }
}
