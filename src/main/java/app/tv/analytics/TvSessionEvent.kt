/*
 * Turns a TvSession into the tv_session event, copying its duration in seconds, watched-channel
 * count, buffering count and error count as integer parameters without any conversion.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent
import app.playback.TvSessionTracker

class TvSessionEvent(tvSession: TvSessionTracker.TvSession) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "tv_session"
        private const val DURATION_KEY = "duration_sec"
        private const val WATCHED_CHANNELS_KEY = "watched"
        private const val BUFFERING_COUNT_KEY = "buffering_count"
        private const val ERROR_COUNT_KEY = "error"
    }

    init {
        putInt(DURATION_KEY, tvSession.durationSec)
        // The watched-channel count goes under the short key watched.
        putInt(WATCHED_CHANNELS_KEY, tvSession.watchedChannel)
        putInt(BUFFERING_COUNT_KEY, tvSession.bufferingCount)
        putInt(ERROR_COUNT_KEY, tvSession.errorCount)
    }
}
