package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode

/**
 * One row of the detail screen's episode list: the episode, whether it is the one playing now
 * (shown "watching" when also watched) and whether it is among the watched episodes.
 */
class EpisodeItem(
    val episode: MediatekaEpisode,
    var isPlaying: Boolean,
    var isWatched: Boolean
) {
    /** The episode to open when the row is clicked. */
    val program: MediatekaEpisode
        get() = episode

    /** The episode is being played (its playback is in progress). */
    val isInProgress: Boolean
        get() = isPlaying
}
