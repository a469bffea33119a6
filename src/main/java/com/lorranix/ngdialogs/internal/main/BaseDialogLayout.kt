package com.lorranix.ngdialogs.internal.main

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import tv.hls.omegatv.box.R
import viewutils.dimenPx

/** Settings of the dialog that its parts read while drawing. */
internal class DialogConfig(var debugMode: Boolean = false)

/**
 * Base of the dialog's parts (title, content, buttons): it draws itself, and offers the divider
 * and the debug paints that the parts use in onDraw.
 */
internal abstract class BaseDialogLayout(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    private val dialogConfig = DialogConfig()
    private val paint = Paint()
    private val debugPaint = Paint()

    /** Draws a divider line along the part's edge (set when the content next to it scrolls). */
    var drawDivider = false
        set(value) {
            field = value
            invalidate()
        }

    /** Height of the divider line, in pixels. */
    protected val dividerHeight = dimenPx(R.dimen.ngd_divider_height)

    init {
        setWillNotDraw(false)
    }

    fun dialog(): DialogConfig = dialogConfig

    /** Paint of the divider line, in the divider colour and height. */
    protected fun dividerPaint(): Paint {
        paint.color = ContextCompat.getColor(context, R.color.ngd_divider_color)
        paint.style = Paint.Style.FILL
        paint.strokeWidth = dividerHeight.toFloat()
        paint.isAntiAlias = true
        return paint
    }

    /** Paint that shades an area in debug mode. */
    protected fun debugPaint(color: Int, stroke: Boolean = false): Paint {
        debugPaint.color = color
        debugPaint.style = if (stroke) Paint.Style.STROKE else Paint.Style.FILL
        return debugPaint
    }
}
