package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import audio.track.TrackItem
import video.VideoTrackItem

/**
 * The item type is chosen from the first element only. An empty list gives no items, and a mixed
 * list fails a cast.
 */
@Suppress("UNCHECKED_CAST")
fun <I> List<I>.toSelectorItems(): Array<SelectorItem<I>> {
    return if (firstOrNull() is TrackItem) {
        map { AudioSelectorItem(it as TrackItem) as SelectorItem<I> }.toTypedArray()
    } else
        map { VideoSelectorItem(it as VideoTrackItem) as SelectorItem<I> }.toTypedArray()

}
