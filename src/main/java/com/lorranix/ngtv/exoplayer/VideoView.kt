/*
 * Wraps an ExoPlayer that plays HLS media from a URI inside a FrameLayout, and turns the player's
 * state changes into prepared, seek-complete, buffering-start/end and error callbacks. The track
 * selector, analytics collector, bandwidth meter and HLS media source factory are created lazily,
 * passed into the player in init, and the player is then attached to the inflated PlayerView. Each
 * new playback state goes into a StateStore history, and recent sequences in that history are
 * matched to detect seeks and buffering. seekTo records the marker value 100 first so the states
 * that follow a seek can be recognised. setVideoURI must be called before reload or
 * prepareOrReplay have media to play.
 */
package com.lorranix.ngtv.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Clock
import com.lorranix.ngtv.exoplayer.video.AspectRatio

import databinding.VideoViewBinding
import listener.BufferUpdateListener
import listener.CompletionListener
import listener.ErrorListener
import listener.PreparedListener
import listener.SeekCompletionListener
import com.lorranix.ngtv.exoplayer.BufferDurationTime
import com.lorranix.ngtv.exoplayer.BufferRepeater
import com.lorranix.ngtv.exoplayer.StateStore

class VideoView : FrameLayout, Player.Listener {
    /**
     * The third argument true attaches the inflated layout to this view; the first access happens
     * in init, when the player is assigned to playerView.
     */
    private val binding by lazy { VideoViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private val bandwidthMeter by lazy { DefaultBandwidthMeter.Builder(context).build() }
    private val analyticsCollector by lazy { DefaultAnalyticsCollector(Clock.DEFAULT) }
    private val adaptiveTrackSelectionFactory by lazy { AdaptiveTrackSelection.Factory() }
    /**
     * The same instance serves as the player's track selector and, from init, as an analytics
     * listener, so it receives track events.
     */
    private val trackSelector by lazy { LanguageTrackSelector(context, adaptiveTrackSelectionFactory) }

    private val dataSourceFactory by lazy { DefaultDataSource.Factory(context) }
    private val playlistTrackerFactory by lazy { NetworkModule.FACTORY }
    private val mediaSourceFactory by lazy {
        HlsMediaSource.Factory(dataSourceFactory).setPlaylistTrackerFactory(playlistTrackerFactory)
    }

    private val stateStore by lazy { StateStore() }
    /**
     * Each tick reports exoPlayer.bufferedPercentage, so the repeater may only run after init has
     * built the player; onPlaybackStateChanged starts it only after that.
     */
    private val bufferRepeater by lazy {
        BufferRepeater().apply {
            setRepeaterDelay(1000)
            setRepeatListener {
                onBufferUpdateListener?.onBufferingUpdate(exoPlayer.bufferedPercentage)
            }
        }
    }
    private val bufferDurationTime by lazy { BufferDurationTime() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Assigning this property forwards the listener to trackSelector before storing it, which
     * creates the selector if it does not exist yet.
     */
    var trackSelectorAudioListener: LanguageTrackSelector.AudioTrackListener? = null
        set(value) {
            trackSelector.setAudioListener(value)
            field = value
        }
    var trackSelectorVideoListener: LanguageTrackSelector.VideoTrackListener? = null
        set(value) {
            trackSelector.setVideoListener(value)
            field = value
        }
    var onBufferUpdateListener: BufferUpdateListener? = null
    var analyticsListener: AnalyticsListener? = null
        set(value) {
            // The previous listener is removed before the new one is added, so at most one
            // listener set through this property is registered; assigning null only unregisters.
            if (field != null) {
                analyticsCollector.removeListener(field!!)
            }
            if (value != null) {
                analyticsCollector.addListener(value)
            }
            field = value
        }
    var onPreparedListener: PreparedListener? = null
    var onErrorListener: ErrorListener? = null
    var onSeekCompletionListener: SeekCompletionListener? = null
    var onCompletionListener: CompletionListener? = null

    /**
     * This is assigned only outside edit mode, so in the layout editor any member that reads
     * exoPlayer throws UninitializedPropertyAccessException.
     */
    private lateinit var exoPlayer: ExoPlayer

    val player: ExoPlayer
        get() = exoPlayer
    val currentPosition
        get() = exoPlayer.currentPosition
    val duration: Long
        get() = exoPlayer.duration

    private var uri: Uri? = null

    init {
        //Ex: to check if your Custom view is used in Layout Editor preview or not, use this:
        if (!isInEditMode) {
            // Order matters: components go into the builder first, then the view gets the player
            // and this class starts listening, then the selector joins the collector.
            exoPlayer = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setAnalyticsCollector(analyticsCollector)
                .setBandwidthMeter(bandwidthMeter)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
                .also {
                    binding.playerView.player = it
                    it.addListener(this)
                }
            analyticsCollector.addListener(trackSelector)
        }
    }

    fun isPlaying() = exoPlayer.isPlaying

    fun pause() {
        exoPlayer.pause()
    }

    /**
     * Clearing the items and calling setVideoURI with the stored uri rebuilds the source; a null
     * uri leaves the player stopped and empty.
     */
    fun reload() {
        exoPlayer.apply {
            clearMediaItems()
            setVideoURI(uri)
            playWhenReady = true
            prepare()
        }
    }

    /**
     * Acts only in IDLE or ENDED; while READY or BUFFERING nothing happens, so a playing stream is
     * never restarted.
     */
    fun prepareOrReplay() {
        if (exoPlayer.playbackState == ExoPlayer.STATE_IDLE || exoPlayer.playbackState == ExoPlayer.STATE_ENDED) {
            seekTo(0)
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
    }

    /**
     * The marker must be stored before exoPlayer.seekTo, so the states the seek triggers come
     * after it in the history.
     */
    fun seekTo(ms: Long) {
        // 100 is the StateStore seeking value that the seek-complete patterns look for
        stateStore.setMostRecentState(exoPlayer.playWhenReady, 100)
        exoPlayer.seekTo(ms)
    }

    fun play() {
        exoPlayer.play()
    }

    fun stop() {
        exoPlayer.stop()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // This runs before the duplicate check, so onPrepared fires on every change into READY,
        // including after each buffering or seek.
        if (playbackState == ExoPlayer.STATE_READY) {
            onPreparedListener?.onPrepared()
        }

        val playWhenReady = exoPlayer.playWhenReady
        val oldState = stateStore.getState(playWhenReady, playbackState)
        // A duplicate report returns here, so the history and the callbacks below see each value
        // only once in a row.
        if (oldState == stateStore.getMostRecentState()) {
            return
        }
        stateStore.setMostRecentState(playWhenReady, playbackState)


        // Only IDLE, READY and ENDED change the repeater; other values, such as BUFFERING, leave
        // it running or stopped as it was.
        when (oldState) {
            Player.STATE_IDLE -> bufferRepeater.stop()
            Player.STATE_READY -> bufferRepeater.start()
            Player.STATE_ENDED -> bufferRepeater.stop()
        }

        // 100 is a StateStore value outside ExoPlayer's playback states
        val isSeekComplete = stateStore.matchesHistory(intArrayOf(100, Player.STATE_BUFFERING, Player.STATE_READY), true) or
            stateStore.matchesHistory(intArrayOf(Player.STATE_BUFFERING, 100, Player.STATE_READY), true) or
            stateStore.matchesHistory(intArrayOf(100, Player.STATE_READY, Player.STATE_BUFFERING, Player.STATE_READY), true)

        // Example: READY then BUFFERING matches the first pattern and starts buffering; a seek
        // while ready gives READY, 100, BUFFERING, which matches the second.
        val isBufferingStarted = stateStore.matchesHistory(intArrayOf(Player.STATE_READY, Player.STATE_BUFFERING), false) ||
            stateStore.matchesHistory(intArrayOf(Player.STATE_READY, 100, Player.STATE_BUFFERING), false)

        val isBufferingStopped = stateStore.matchesHistory(intArrayOf(Player.STATE_BUFFERING, Player.STATE_READY), false) ||
            stateStore.matchesHistory(intArrayOf(Player.STATE_BUFFERING, 100, Player.STATE_READY), false)

        if (isSeekComplete) {
            onSeekCompletionListener?.onSeekComplete()
        }
        if (isBufferingStarted) {
            onBufferUpdateListener?.onBufferingStart()
            // The timer starts only when it is not running, so repeated start callbacks keep the
            // first start time for onBufferingEnd.
            when (bufferDurationTime.isRunning()) {
                false -> bufferDurationTime.start()
                else -> {}
            }

        }
        if (isBufferingStopped) {
            onBufferUpdateListener?.onBufferingEnd(bufferDurationTime.stop())
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The same error also reaches onPlayerErrorChanged, which notifies the error listener.
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A null value, which means the error was cleared, is ignored.
        error?.let {
            onErrorListener?.onError(it)
        }
    }

    fun setAspectRatio(aspect: AspectRatio) {
        // 16:9 and HORIZONTAL fix the width, 4:3 and VERTICAL fix the height, FIT fills the view
        // without keeping the ratio, and ORIGINAL fits the video inside the view with its ratio
        // kept.
        val resultResizeMode = when (aspect) {
            AspectRatio.ASPECT_RATIO_16_9 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            AspectRatio.ASPECT_RATIO_4_3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            AspectRatio.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            AspectRatio.VERTICAL -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            AspectRatio.HORIZONTAL -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            AspectRatio.ORIGINAL -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        binding.playerView.resizeMode = resultResizeMode
    }

    fun setPreferredAudioLanguage(lang: String?) {
        trackSelector.setAudioLanguage(lang)
    }

    fun setPreferredResolutionVideo(preferredResolution: Int?) {
        // A null resolution is passed to the selector as 0.
        trackSelector.setMaxVideoHeight(preferredResolution ?: 0)
    }

    /**
     * The uri is kept for reload. A non-null uri replaces the playlist and prepares it without
     * changing playWhenReady, and null stops the player and clears it.
     */
    fun setVideoURI(uri: Uri?) {
        this.uri = uri
        with(exoPlayer) {
            if (uri != null) {
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
            } else {
                stop()
                clearMediaItems()
            }
        }
    }
}
