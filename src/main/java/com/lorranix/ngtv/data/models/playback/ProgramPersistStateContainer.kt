package com.lorranix.ngtv.data.models.playback

/**
 * A saved catch-up state kept while the screen is rebuilt, with whether the video was paused
 * then; a null pause flag is read as paused.
 */
data class ProgramPersistStateContainer(
    val persistState: PlaybackPersistState?,
    val pause: Boolean?
) {
    val channelId: Int?
        get() = persistState?.channelId

    val programPersistState: ProgramPersistState?
        get() = persistState?.programPersistState
}
