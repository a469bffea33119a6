package com.lorranix.ngtv.exoplayer

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker

/** Network pieces of the HLS player: how live playlists are fetched and refreshed. */
object NetworkModule {

    /** Tracks and refreshes the HLS playlists of a stream (ExoPlayer's default tracker). */
    @JvmField
    val FACTORY: HlsPlaylistTracker.Factory = DefaultHlsPlaylistTracker.FACTORY
}
