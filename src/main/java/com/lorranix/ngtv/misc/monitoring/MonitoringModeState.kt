package com.lorranix.ngtv.misc.monitoring

/**
 * Steps of the operator's stream-check mode, switched in turn by the MENU key: off, then channel
 * switching every 10 s, 30 s and 60 s, then off again.
 */
enum class MonitoringModeState(private val delayMs: Int) {
    DISABLED(0),
    FAST(10_000),
    NORMAL(30_000),
    SLOW(60_000);

    /** Time between two channel switches, in ms (0 when off). */
    fun delayMillis(): Int = delayMs

    /** The step the next MENU press turns to. */
    fun next(): MonitoringModeState = values()[(ordinal + 1) % values().size]
}
