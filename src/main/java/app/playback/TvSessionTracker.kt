/*
 * Collects viewing statistics for a TV session and reports them through AppAnalytics.
 * startWatchingChannel starts a per-channel timer, and onTuningFinished records the time until
 * tuning completed. finishWatching reports the channel only after at least one minute of watching.
 * recordBuffering and recordError add to counters, stopSession reports the session totals, and
 * reset clears them.
 */
package app.playback

import app.util.DurationTimer
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class TvSessionTracker(private val analytics: AppAnalytics) {

    companion object {
        private val MIN_WATCH_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }

    private var currentChannel: ChannelItem? = null
    private var bufferingCount: Int = 0
    private var errorCount: Int = 0
    private var errorBaseline: Int = 0
    private var bufferingTime = 0L
    private var tuningTime: Long = 0L
    private val watchedUrls = hashSetOf<String>()

    private val watchTimer = DurationTimer()
    private val bufferTimer = DurationTimer()

    fun recordBuffering(channelItem: ChannelItem, duration: Long) {
        bufferingCount++
        bufferingTime += duration
    }

    fun recordError(channelItem: ChannelItem, e: Exception) {
        // An UnknownHostException is left out of both the session total and the per-channel
        // difference.
        if (e !is UnknownHostException) errorCount++
    }

    fun reset() {
        tuningTime = 0L
        bufferingTime = tuningTime
        errorCount = 0
        bufferingCount = errorCount
        watchTimer.stop()
        bufferTimer.stop()
        watchedUrls.clear()
    }

    fun startBuffering() {
        bufferTimer.start()
    }

    fun startWatchingChannel(channelItem: ChannelItem) {
        log("startWatchingChannel: ${channelItem.name}")
        currentChannel = channelItem

        watchTimer.start()
        // The per-channel error count is errorCount minus this baseline, so 5 at start and 7 at
        // finish reports 2. Buffering time restarts for each channel, while bufferingCount keeps
        // growing across the session.
        errorBaseline = errorCount
        bufferingTime = 0L
    }

    fun stopSession() {
        // The stop result is treated as milliseconds and truncated to whole seconds, so 125900
        // becomes 125. Counters are not cleared here.
        val sessionTime = TimeUnit.MILLISECONDS.toSeconds(bufferTimer.stop())
        val tvSession =
            TvSession(sessionTime.toInt(), bufferingCount, errorCount, watchedUrls.size)
        log("stopTvSession = $tvSession")
        analytics.trackTvSession(tvSession)
    }

    fun finishWatching() {
        val watchTime = watchTimer.stop()
        // Views shorter than 60000 ms are neither reported nor added to watchedUrls.
        if (watchTime < MIN_WATCH_MILLIS) {
            return
        }

        // A null URL is stored as the string null, and the set counts each URL only once.
        currentChannel?.let { channelItem ->
            watchedUrls.add(channelItem.url ?: "null")
            val watchedRecord = channelItem.run {
                // A missing id falls back to the URL's hash code. The start is computed back from
                // now, so a 90000 ms view is dated 90 s before this call.
                WatchedRecord(
                    name,
                    (id ?: url.hashCode()).toLong(),
                    System.currentTimeMillis() - watchTime,
                    watchTime
                )
            }
            analytics.trackWatching(
                watchedRecord,
                bufferingTime,
                tuningTime,
                errorCount - errorBaseline
            )
            log("watching_tv = [ $watchedRecord  bufferingTime = $bufferingTime  tuningTimeMs = ${tuningTime} errorCount = $errorCount ] ")
        }
    }

    fun onTuningFinished() {
        currentChannel?.let {
            tuningTime = watchTimer.elapsedMillis()
            log("tuning TvChannel finished: [ ${tuningTime} ms]")
        }
    }
    
    private fun log(message: String) {
    }

    data class WatchedRecord(
        val title: String,
        val channelId: Long,
        val watchedStartTime: Long,
        val durationMs: Long
    )

    data class TvSession(
        val durationSec: Int,
        val bufferingCount: Int,
        val errorCount: Int,
        val watchedChannel: Int
    )
}
