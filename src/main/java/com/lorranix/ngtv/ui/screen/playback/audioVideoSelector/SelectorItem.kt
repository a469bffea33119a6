package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

/**
 * One row of the audio/video track selector, wrapping the track it stands for.
 *
 * @param T type of the wrapped track
 */
interface SelectorItem<T> {

    /**
     * Text shown in the row.
     */
    fun getLabel(): String

    /**
     * True for the track that is playing now; the row shows the current marker.
     */
    fun isCurrent(): Boolean

    /**
     * True when the track cannot be chosen; the row is disabled and skipped by focus.
     */
    fun isUnavailable(): Boolean

    /**
     * The wrapped track, handed to the selection callback.
     */
    fun getItem(): T
}
