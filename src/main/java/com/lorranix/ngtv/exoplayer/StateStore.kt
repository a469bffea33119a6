package com.lorranix.ngtv.exoplayer

/**
 * The last four player states VideoView saw, each combined with the play-when-ready flag, so
 * that sequences such as READY -> BUFFERING (a stall) or BUFFERING -> READY (its end) can be
 * recognised. A state repeated in a row is kept once.
 */
class StateStore {

    private val previousStates = intArrayOf(
        STATE_UNKNOWN, STATE_UNKNOWN, STATE_UNKNOWN, STATE_UNKNOWN
    )

    /** The player state with the play-when-ready flag set in its high bits. */
    fun getState(playWhenReady: Boolean, state: Int): Int =
        state or if (playWhenReady) FLAG_PLAY_WHEN_READY else 0

    fun getMostRecentState(): Int = previousStates[previousStates.size - 1]

    fun setMostRecentState(playWhenReady: Boolean, state: Int) {
        val newState = getState(playWhenReady, state)
        if (previousStates[previousStates.size - 1] == newState) {
            return
        }
        for (i in 0 until previousStates.size - 1) {
            previousStates[i] = previousStates[i + 1]
        }
        previousStates[previousStates.size - 1] = newState
    }

    /**
     * True when the most recent states end with the given sequence; with ignorePlayWhenReady the
     * play-when-ready flag is not compared.
     */
    fun matchesHistory(states: IntArray, ignorePlayWhenReady: Boolean): Boolean {
        val mask = if (ignorePlayWhenReady) FLAG_PLAY_WHEN_READY.inv() else -1
        val start = previousStates.size - states.size
        if (start < 0) {
            return false
        }
        for (i in states.indices) {
            if ((previousStates[start + i] and mask) != (states[i] and mask)) {
                return false
            }
        }
        return true
    }

    companion object {
        const val FLAG_PLAY_WHEN_READY = 0x70000000
        private const val STATE_UNKNOWN = 0
    }
}
