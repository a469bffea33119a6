package com.lorranix.ngtv.ui.screen.playback

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Runs the action when a view is pressed and, while it stays pressed, again after initialDelay
 * ms and then every repeatInterval ms, until the finger is lifted or the touch is cancelled.
 */
class RepeatTouchListener(
    private val initialDelay: Long,
    private val repeatInterval: Long,
    private val action: () -> Unit,
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var touchedView: View? = null

    private val repeat = object : Runnable {
        override fun run() {
            val view = touchedView ?: return
            if (view.isEnabled) {
                handler.postDelayed(this, repeatInterval)
                action()
            } else {
                stop()
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(repeat)
                touchedView = view
                view.isPressed = true
                handler.postDelayed(repeat, initialDelay)
                action()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stop()
                return true
            }
        }
        return false
    }

    private fun stop() {
        handler.removeCallbacks(repeat)
        touchedView?.isPressed = false
        touchedView = null
    }
}
