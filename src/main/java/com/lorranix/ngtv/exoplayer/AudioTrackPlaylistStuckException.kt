package com.lorranix.ngtv.exoplayer

/**
 * The playlist of the selected audio track stopped being updated, so the stream cannot go on with
 * it; LanguageTrackSelector then switches to another audio track.
 */
class AudioTrackPlaylistStuckException(message: String? = null) : RuntimeException(message)
