/*
 * Wraps an audio TrackItem for the selector list, taking current state and full label from the
 * track and unavailability as its negated availability.
 */
package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import audio.track.TrackItem

class AudioSelectorItem(private val audioTrackItem: TrackItem) :
    SelectorItem<TrackItem> {

    override fun isCurrent(): Boolean = audioTrackItem.isCurrent

    override fun getLabel(): String = audioTrackItem.labelFull

    override fun isUnavailable(): Boolean = !audioTrackItem.isAvailable

    override fun getItem(): TrackItem = audioTrackItem


}
