/*
 * Extends ExoPlayer's EventLogger to keep the latest playback figures for other classes to read,
 * and to time rebuffering. Input-format and bandwidth callbacks overwrite videoFormat, audioFormat
 * and bitrateEstimate, which DebugOverlay polls. onPlayerStateChanged compares each new state with
 * the previous one to start and stop a DurationTimer and to notify the BufferListener.
 */
package app.playback

import android.util.Log
import app.listener.BufferListener
import app.util.DurationTimer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger

class PlaybackEventLogger(
    trackSelector: MappingTrackSelector?,
    tag: String
) :
    EventLogger(
        trackSelector,
        tag
    ) {
    var videoFormat: Format? = null
        private set
    var audioFormat: Format? = null
        private set
    /**
     * Holds 1000 until the first bandwidth estimate arrives. The value is in bits per second.
     */
    var bitrateEstimate: Long = 1000
        private set
    private val bufferingStopwatch = DurationTimer()
    private val elapsedTimer = DurationTimer()
    private var playbackState = Player.STATE_IDLE

    private var buffering = false

    // Suppresses EventLogger's debug output.
    override fun logd(msg: String) {

    }
    
    private var bufferListener: BufferListener? = null

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        logd(
            ("onBandwidthEstimate [" +
                    " totalLoadTimeMs = " + totalLoadTimeMs + " , totalBytesLoaded=" + totalBytesLoaded
                    + ", bitrateEstimate=" + bitrateEstimate + " ]")
        )
        this.bitrateEstimate = bitrateEstimate
    }

    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)

        // Only a drop from READY to BUFFERING while playWhenReady is set counts, so the first
        // buffering after IDLE is not timed.
        if (playbackState == Player.STATE_BUFFERING && this.playbackState == Player.STATE_READY && playWhenReady) {
            Log.e("ExoEventLogger", "startBuffering")
            buffering = true
            bufferingStopwatch.start()
            bufferListener?.onBufferingStarted()
        }
        // If playback is paused during a rebuffer, the flag stays set, and the stop waits for the
        // next READY with playWhenReady.
        if (playbackState == Player.STATE_READY && playWhenReady && buffering) {
            buffering = false
            // The value returned by the stopwatch's stop is passed on as the buffering duration.
            bufferingStopwatch.stop().let {
                bufferListener?.onBufferingFinished(it)
                Log.e("ExoEventLogger", "endBuffering : $it")
            }
        }

        // The state is saved last so the checks above compare against the previous state.
        this.playbackState = playbackState
    }

    fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
        logd("onDecoderInputFormatChanged [ format= $format ]")
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Only the most recent format is kept, and each later change replaces it.
        videoFormat = format
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        audioFormat = format
        super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation)
    }
}
