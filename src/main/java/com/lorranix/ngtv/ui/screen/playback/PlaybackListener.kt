package com.lorranix.ngtv.ui.screen.playback

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program

/**
 * Told by PlaybackController when a channel or a programme has started to play or failed.
 */
interface PlaybackListener {
    fun onChannelStarted()

    fun onProgramStarted()

    fun onChannelError(channel: ChannelItem, error: Exception)

    fun onProgramError(program: Program, error: Exception)
}
