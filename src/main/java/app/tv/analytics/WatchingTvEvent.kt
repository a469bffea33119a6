/*
 * Builds the watching_tv event for one watched record, combining its title and duration with the
 * buffering time, tuning time and error count passed in alongside it.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent
import app.playback.TvSessionTracker
import java.util.concurrent.TimeUnit

class WatchingTvEvent(
    watchedRecord: TvSessionTracker.WatchedRecord,
    bufferingTimeMs: Long,
    tuningTimeMs: Long,
    errorCount: Int
) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "watching_tv"
        private const val CHANNEL_NAME_KEY = "channel_title"
        private const val DURATION_KEY = "duration_sec"
        private const val BUFFERING_TIME_KEY = "buffering_sec"
        private const val TUNING_TIME_KEY = "tuning_ms"
        private const val ERROR_COUNT_KEY = "error"
    }

    init {
        putString(CHANNEL_NAME_KEY, watchedRecord.title)
        // Milliseconds are truncated to whole seconds, so 59,999 ms becomes 59; the buffering time
        // below is converted the same way.
        putInt(DURATION_KEY, TimeUnit.MILLISECONDS.toSeconds(watchedRecord.durationMs).toInt())
        putInt(BUFFERING_TIME_KEY, TimeUnit.MILLISECONDS.toSeconds(bufferingTimeMs).toInt())
        // Tuning time stays in milliseconds, matching the tuning_ms key; Long.toInt keeps only the
        // low 32 bits of larger values.
        putInt(TUNING_TIME_KEY, tuningTimeMs.toInt())
        putInt(ERROR_COUNT_KEY, errorCount)
    }

    /**
     * Returns the string form of the params inherited from AnalyticsEvent.
     */
    override fun toString(): String = params.toString()
}
