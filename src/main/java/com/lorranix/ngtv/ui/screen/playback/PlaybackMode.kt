package com.lorranix.ngtv.ui.screen.playback

/**
 * What the player is showing: the channel's (or film's) own live stream, or a stream the
 * timeshift server started at a wanted wall-clock time (a programme or a rewind).
 */
enum class PlaybackMode {
    ON_AIR,
    TIMESHIFT,
}
