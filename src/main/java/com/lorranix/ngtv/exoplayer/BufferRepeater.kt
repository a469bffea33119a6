package com.lorranix.ngtv.exoplayer

import android.os.Handler
import android.os.Looper

/** Calls its listener on the main thread every repeaterDelay ms between start and stop. */
class BufferRepeater {

    private val handler = Handler(Looper.getMainLooper())
    private var delayMs = DEFAULT_DELAY_MS
    private var listener: (() -> Unit)? = null
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            listener?.invoke()
            if (running) {
                handler.postDelayed(this, delayMs.toLong())
            }
        }
    }

    fun setRepeaterDelay(delayMs: Int) {
        this.delayMs = delayMs
    }

    fun setRepeatListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    fun start() {
        if (!running) {
            running = true
            handler.post(tick)
        }
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val DEFAULT_DELAY_MS = 33
    }
}
