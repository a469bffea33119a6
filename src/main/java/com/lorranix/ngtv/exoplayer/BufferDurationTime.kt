package com.lorranix.ngtv.exoplayer

import android.os.SystemClock

/** Measures how long a buffering stall lasts (ms), from start to stop. */
class BufferDurationTime {

    private var startedAt = 0L
    private var running = false

    fun isRunning(): Boolean = running

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        running = true
    }

    /** Stops the measure and gives the time since start (0 when it was not running). */
    fun stop(): Long {
        if (!running) {
            return 0L
        }
        running = false
        return SystemClock.elapsedRealtime() - startedAt
    }
}
