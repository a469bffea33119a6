package com.lorranix.ngtv.ui.main

import android.view.KeyEvent

/**
 * Tells a short press of a key from a held one. A press released before the key repeats is
 * handed on whole (down, then up) to [Listener.onKeyPressed]; once the key repeats, every event
 * of that press, the release included, goes to [Listener.onDpadKeyRemapped] instead. Every event
 * given to [dispatch] is consumed.
 */
class KeyDispatcher(private val listener: Listener) {

    interface Listener {
        fun onKeyPressed(event: KeyEvent)

        fun onDpadKeyRemapped(event: KeyEvent)
    }

    private var pendingDown: KeyEvent? = null
    private var held = false

    fun dispatch(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0) {
                pendingDown = event
                held = false
            } else {
                held = true
                pendingDown = null
                listener.onDpadKeyRemapped(event)
            }
            KeyEvent.ACTION_UP -> {
                if (held) {
                    listener.onDpadKeyRemapped(event)
                } else {
                    pendingDown?.let { listener.onKeyPressed(it) }
                    listener.onKeyPressed(event)
                }
                pendingDown = null
                held = false
            }
        }
        return true
    }
}
