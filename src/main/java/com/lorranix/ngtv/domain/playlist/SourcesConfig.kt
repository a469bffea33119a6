package com.lorranix.ngtv.domain.playlist

/**
 * Build switches for the playlist and guide sources. ConfigModule implements it from boolean
 * resources; every getter is read again on each call.
 */
interface SourcesConfig {

    /**
     * Keep only channels that carry a keycode (remote-control number) in the downloaded playlist.
     */
    fun isLocalChannelEnabled(): Boolean

    /**
     * External playlist sources can be chosen; the home menu then lists the Sources screen.
     */
    fun isExternalSourceEnabled(): Boolean

    /**
     * B2C (tariff) mode: the playlist is merged with the channels of the user's tariff.
     */
    fun isB2cEnabled(): Boolean

    /**
     * The downloaded playlist is stored in the database and used as the fallback when a later
     * download fails.
     */
    fun isCachingPlaylistEnabled(): Boolean

    /**
     * Ask the guide server for the full programme list per channel ("all=1") instead of the
     * current programmes only. The build has no switch for it: the whole-guide request takes the
     * current programmes, and each channel's full day is loaded on its own when it is opened.
     */
    fun isDetailedEpg(): Boolean = false

    /** The names the repositories use for the switches above. */
    fun isCacheEnabled(): Boolean = isCachingPlaylistEnabled()

    fun isPlaylistCacheEnabled(): Boolean = isCachingPlaylistEnabled()

    fun isKeycodeFilterEnabled(): Boolean = isLocalChannelEnabled()

    fun isTariffEnabled(): Boolean = isB2cEnabled()
}
