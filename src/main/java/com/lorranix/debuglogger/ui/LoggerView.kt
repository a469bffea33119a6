package com.lorranix.debuglogger.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorranix.debuglogger.data.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The debug log overlay that LoggerManager lays over the content of every started activity while
 * the logger is enabled: a translucent strip listing the logged events, newest at the bottom. It
 * takes no focus and no touches, so the screen under it works as before.
 */
class LoggerView(context: Context) : FrameLayout(context) {

    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    private val text = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 10f
        typeface = android.graphics.Typeface.MONOSPACE
    }

    private val scroll = ScrollView(context).apply {
        isFocusable = false
        addView(text)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM)
        setBackgroundColor(Color.argb(0x88, 0, 0, 0))
        isFocusable = false
        isClickable = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        visibility = View.GONE
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun show() {
        post { visibility = View.VISIBLE }
    }

    /**
     * Shows exactly these events (a copy is taken, the caller keeps adding to its list).
     */
    fun setEvents(events: List<Event>) {
        val lines = events.toList().joinToString("\n") { line(it) }
        post {
            text.text = lines
            scrollToEnd()
        }
    }

    fun addEvent(event: Event) {
        val line = line(event)
        post {
            if (text.length() > 0) {
                text.append("\n")
            }
            text.append(line)
            scrollToEnd()
        }
    }

    // Touches pass through to the activity's own views.
    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean = false

    private fun scrollToEnd() {
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun line(event: Event): String =
        "${timeFormat.format(Date(event.timeStampMs))} ${event.flag} ${event.type} ${event.msg ?: ""}"
}
