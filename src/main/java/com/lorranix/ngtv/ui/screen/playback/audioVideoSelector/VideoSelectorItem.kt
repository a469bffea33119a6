/*
 * Wraps a VideoTrackItem for the selector list, passing through its current state and label; video
 * entries are never reported unavailable.
 */
package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import video.VideoTrackItem

class VideoSelectorItem(private val videoTrackItem: VideoTrackItem) :
    SelectorItem<VideoTrackItem> {

    override fun isCurrent(): Boolean = videoTrackItem.isCurrent()

    override fun getLabel(): String = videoTrackItem.getLabel()

    override fun getItem(): VideoTrackItem = videoTrackItem

    override fun isUnavailable(): Boolean = false

}
