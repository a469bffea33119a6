package app.util

import android.os.SystemClock

/**
 * Measures the time between [start] and [stop]. Should be used as follows:
 * ```
 * val timer = DurationTimer("MyClass")
 * ...
 * timer.start()
 * ...
 * val elapsed = timer.stop()
 * ```
 * @property tag Tag of this timer.
 */
class DurationTimer(
    private var tag: String = DEFAULT_TAG,
    private val logEngOnly: Boolean = true
) {
    private var startTime = NO_START_TIME

    /**
     * Duration of current time slot being watched.
     * @return -1 if timer is not running.
     */
    fun elapsedMillis(): Long {
        return if (isRunning()) SystemClock.elapsedRealtime() - startTime else NO_START_TIME
    }

    /**
     * Indicates if time slot is started.
     * @see start
     * @see stop
     */
    fun isRunning() = startTime != NO_START_TIME

    /**
     * Stops the timer.
     * @return the duration of the current time slot, or -1 if timer was not running.
     */
    fun stop(): Long {
        val elapsed = elapsedMillis()
        startTime = NO_START_TIME
        return elapsed
    }

    /**
     * Starts the timer from now, restarting it if it is already running.
     */
    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private const val DEFAULT_TAG = "DurationTimer"
        private const val NO_START_TIME = -1L
    }
}
