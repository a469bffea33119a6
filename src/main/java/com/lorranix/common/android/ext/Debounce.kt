@file:JvmName("Debounce")

package com.lorranix.common.android.ext

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Wraps [action] so that the first call runs at once and further calls within [delayMs] of it
 * are dropped (against double clicks and key repeat).
 */
fun <T> debounceFirst(delayMs: Long = 500L, action: (T) -> Unit): (T) -> Unit {
    var lastRun = 0L
    var hasRun = false
    return { value: T ->
        val now = SystemClock.elapsedRealtime()
        if (!hasRun || now - lastRun >= delayMs) {
            hasRun = true
            lastRun = now
            action(value)
        }
    }
}

/**
 * [debounceFirst] for callers that name the value type explicitly.
 */
fun <T> debounceFirstTyped(delayMs: Long = 500L, action: (T) -> Unit): (T) -> Unit =
    debounceFirst(delayMs, action)

/**
 * Wraps [action] so that only the last of a burst of calls runs, [delayMs] after it, on the main
 * thread; each new call cancels the pending one.
 */
fun <T> debounceLast(delayMs: Long = 300L, action: (T) -> Unit): (T) -> Unit {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    return { value: T ->
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable { action(value) }
        pending = runnable
        handler.postDelayed(runnable, delayMs)
    }
}
