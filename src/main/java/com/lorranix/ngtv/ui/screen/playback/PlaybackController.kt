package com.lorranix.ngtv.ui.screen.playback

import android.net.Uri
import app.contract.TimeshiftController
import app.platform.NetworkChecker
import audio.track.AudioTrackController
import audio.track.TrackItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistState
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.exoplayer.VideoView
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController
import com.lorranix.ngtv.ui.screen.ScreenStateHandler
import com.lorranix.ngtv.ui.screen.ScreenView2
import com.lorranix.ngtv.ui.screen.ScreenViewContract
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider
import video.EpgInteractor2

/**
 * Drives the player of the main screen: live channels, Renvoria films and catch-up (timeshift)
 * programmes. ScreenView attaches its video view, playback panel, state view and itself, and
 * calls the transport methods; the controller keeps the panel's progress, play/pause and live
 * controls in step with the player once a second.
 *
 * A live channel or a film plays its own URL (ON_AIR). A programme, or a rewind on a channel with
 * catch-up, asks the TimeshiftController for a stream that starts near the wanted wall-clock time
 * (TIMESHIFT); stopWatchTime is then the wall-clock time of the picture on screen. Catching up
 * with the live edge, or a request that fails, switches back to the live stream.
 */
class PlaybackController(
    private val schedulerProvider: SchedulerProvider,
    private val epgHolder: EpgHolder,
    private val timeshiftInteractor: TimeshiftController,
    private val connectionChecker: NetworkChecker,
    private val audioChangeManager: AudioTrackController,
    private val videoResolutionChangeManager: EpgInteractor2,
    private val renvoriaSerialController: RenvoriaSerialController,
    private val filmOnTvController: FilmOnTvController,
) : ScreenViewContract.PositionProvider {

    var playbackMode: PlaybackMode = PlaybackMode.ON_AIR
        private set

    /**
     * The last answer of the timeshift server; null on air and until the first answer arrives.
     */
    @Volatile
    var timeshiftResponse: TimeshiftResponse? = null
        private set

    /**
     * Position in the current stream, in ms.
     */
    val videoPosition: Long
        get() = videoView?.currentPosition ?: 0L

    /**
     * Length of the current stream in ms; 0 while it is unknown.
     */
    val videoDuration: Long
        get() = videoView?.duration?.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L

    /**
     * Wall-clock time (ms) of what is on screen. On air it is the current time; in timeshift it is
     * the requested time while the stream loads, then the stream start plus the position.
     */
    val stopWatchTime: Long
        get() = when {
            playbackMode != PlaybackMode.TIMESHIFT -> System.currentTimeMillis()
            timeshiftLoading || videoView == null -> requestedPositionMs
            else -> streamStartMs + videoPosition
        }

    private var videoView: VideoView? = null
    private var playbackView: PlaybackView? = null
    private var screenView: ScreenView2? = null
    private var playbackInfoView: ScreenStateHandler? = null
    private var playbackListener: PlaybackListener? = null

    private var currentChannel: ChannelItem? = null
    private var currentProgram: Program? = null

    /**
     * Wall-clock time of the last timeshift request and of position 0 of the timeshift stream.
     */
    private var requestedPositionMs: Long = 0L
    private var streamStartMs: Long = 0L
    private var timeshiftLoading = false

    /**
     * Set when a stream is handed to the player, cleared by the first READY or error, so each
     * start is reported once.
     */
    private var startReportPending = false

    /**
     * Seek-bar position chosen by dragging, applied when the drag ends.
     */
    private var pendingSeekProgress: Int? = null

    private var sourceDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    private var nextEpisodeDisposable: Disposable? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> onStreamReady()
                Player.STATE_ENDED -> onStreamEnded()
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playbackView?.setCurrentlyPlaying(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            onStreamError(error)
        }
    }

    private val audioTrackListener = object : AudioTrackController.Listener {
        override fun onFormatChanged(oldFormat: Format?, newFormat: Format?) {
            playbackView?.showAudioTrackChangedToast()
        }

        override fun onLabelChanged(labelShort: String, hasMultipleTracks: Boolean) {
            playbackView?.setAudioSelectionEnabled(labelShort, hasMultipleTracks)
        }

        /**
         * The track selector calls this when the playing audio track fails; the user picks
         * another one.
         */
        override fun onTracksAvailable(formats: List<TrackItem>, availableTrack: TrackItem?) {
            playbackView?.showAudioTrackSelectorByError(formats, ScreenViewContract.ChannelSelectionListener {
                audioChangeManager.selectTrack(it)
            })
        }
    }

    /**
     * The playback panel's controls, by PlaybackView's wiring: play/pause button -> onPlay,
     * settings button -> onPause, live button -> onStop, forward -> onVolumeChanged, rewind ->
     * onQualityChanged, seek-bar drag -> onSeek, end of drag -> onFullscreenToggled.
     */
    private val controlListener = object : ScreenViewContract.PlayerControlListener {
        override fun onPlay() {
            togglePlayPause()
        }

        override fun onPause() {
            showTrackSelector()
        }

        override fun onSeek(progress: Int, fromUser: Boolean) {
            if (fromUser) {
                pendingSeekProgress = progress
            }
        }

        override fun onStop() {
            currentChannel?.let { playChannel(it) }
        }

        override fun onVolumeChanged(progress: Int) {
            fastForward(0L)
        }

        override fun onQualityChanged(progress: Int) {
            rewind(0L)
        }

        override fun onFullscreenToggled() {
            pendingSeekProgress?.let { applySeekProgress(it) }
            pendingSeekProgress = null
        }
    }

    //region Views

    fun attachVideoView(view: VideoView) {
        if (videoView === view) return
        videoView?.let { detachVideoView(it) }
        videoView = view
        view.player.addListener(playerListener)
        audioChangeManager.attach(view)
        audioChangeManager.setListener(audioTrackListener)
        videoResolutionChangeManager.attach(view)
        playbackView?.setCurrentlyPlaying(view.isPlaying())
    }

    fun detachVideoView(view: VideoView) {
        if (videoView !== view) return
        view.player.removeListener(playerListener)
        audioChangeManager.release()
        videoResolutionChangeManager.release()
        videoView = null
    }

    fun attachPlaybackView(view: PlaybackView) {
        playbackView = view
        view.setPlaybackControlListener(controlListener)
        view.setCurrentlyPlaying(isVideoPlaying())
        refreshCatchUp()
        startProgressUpdates()
    }

    fun detachPlaybackView(view: PlaybackView) {
        if (playbackView !== view) return
        view.setPlaybackControlListener(null)
        playbackView = null
        stopProgressUpdates()
    }

    /**
     * The screen is told about the programme when timeshift playback moves on to the next one.
     */
    fun attachScreenView(view: ScreenView2) {
        screenView = view
    }

    fun detachScreenView(view: ScreenView2) {
        if (screenView === view) {
            screenView = null
        }
    }

    fun setPlaybackInfoView(view: ScreenStateHandler?) {
        playbackInfoView = view
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        playbackListener = listener
    }

    //endregion

    //region Playback

    /**
     * Remembers the channel without starting it. Another channel ends any timeshift state of the
     * previous one, so a saved state never mixes two channels.
     */
    fun setCurrentChannel(channel: ChannelItem) {
        if (channel != currentChannel) {
            leaveTimeshift()
        }
        currentChannel = channel
    }

    /**
     * Plays the channel's own stream from the live edge; a film starts at its saved offset.
     */
    fun playChannel(channel: ChannelItem) {
        leaveTimeshift()
        currentChannel = channel
        val view = videoView ?: return
        val url = channel.url
        if (url.isNullOrEmpty()) {
            reportChannelError(channel, IllegalArgumentException("Channel ${channel.id} has no stream URL"))
            return
        }
        audioChangeManager.setPreferredLanguage(channel.preferAudioLang)
        view.setPreferredResolutionVideo(channel.preferVideoHeightMax)
        view.setAspectRatio(AspectRatio.fromValue(channel.aspectRatio))
        refreshCatchUp()
        val startPosition = (channel as? FilmItem)?.timeOffset ?: 0L
        startStream(Uri.parse(url), startPosition, true)
    }

    /**
     * Plays a programme from the archive, offsetFromStartMs after its start. With autoStart false
     * the stream is loaded and left paused.
     */
    fun playProgram(program: Program, offsetFromStartMs: Long, autoStart: Boolean) {
        val channel = currentChannel?.takeIf { it.id == program.channelId }
            ?: timeshiftInteractor.findChannel(program)
        startTimeshift(channel, program, program.startAtMillis + offsetFromStartMs.coerceAtLeast(0L), autoStart)
    }

    /**
     * Stops the player and any pending timeshift request. The channel, mode and position stay, so
     * buildPersistState still describes what was playing.
     */
    fun stopPlayback() {
        disposeSource()
        stopProgressUpdates()
        startReportPending = false
        videoView?.stop()
    }

    fun isVideoPlaying(): Boolean = videoView?.isPlaying() ?: false

    fun pauseIfPlaying() {
        videoView?.takeIf { it.isPlaying() }?.pause()
    }

    /**
     * A stopped player is started again from where it was: the live edge on air, the same
     * wall-clock time in timeshift.
     */
    fun resumeIfPaused() {
        val view = videoView ?: return
        if (view.isPlaying()) return
        if (view.player.playbackState == Player.STATE_IDLE) {
            val channel = currentChannel ?: return
            val program = currentProgram
            if (playbackMode == PlaybackMode.TIMESHIFT && program != null) {
                startTimeshift(channel, program, stopWatchTime, true)
            } else {
                playChannel(channel)
            }
        } else {
            view.play()
        }
        startProgressUpdates()
    }

    fun togglePlayPause() {
        if (isVideoPlaying()) {
            pauseIfPlaying()
        } else {
            resumeIfPaused()
        }
    }

    /**
     * Steps back by stepMs (SEEK_STEP_MS when 0). A film seeks within itself; a live channel with
     * catch-up switches to timeshift at the earlier time.
     */
    fun rewind(stepMs: Long) {
        val step = if (stepMs > 0) stepMs else SEEK_STEP_MS
        val channel = currentChannel ?: return
        if (channel is FilmItem) {
            videoView?.let { it.seekTo((it.currentPosition - step).coerceAtLeast(0L)) }
            return
        }
        if (playbackMode == PlaybackMode.TIMESHIFT || channel.hasTimeshift()) {
            seekToTime(channel, stopWatchTime - step)
        }
    }

    /**
     * Steps forward by stepMs (SEEK_STEP_MS when 0). Reaching the live edge in timeshift returns
     * to the live stream; on air there is nothing ahead.
     */
    fun fastForward(stepMs: Long) {
        val step = if (stepMs > 0) stepMs else SEEK_STEP_MS
        val channel = currentChannel ?: return
        if (channel is FilmItem) {
            videoView?.let { view ->
                val target = view.currentPosition + step
                view.seekTo(if (videoDuration > 0) target.coerceAtMost(videoDuration) else target)
            }
            return
        }
        if (playbackMode == PlaybackMode.TIMESHIFT) {
            seekToTime(channel, stopWatchTime + step)
        }
    }

    /**
     * Updates the live and forward controls for the current mode: in timeshift the user can go
     * forward or back to live, on air neither.
     */
    fun refreshCatchUp() {
        val view = playbackView ?: return
        if (playbackMode == PlaybackMode.TIMESHIFT) {
            view.showLiveButton()
            view.enableForwardButton()
        } else {
            view.hideLiveButton()
            if (currentChannel is FilmItem) view.enableForwardButton() else view.disableForwardButton()
        }
    }

    /**
     * Next episode of the Mediateka series playing on air.
     */
    fun resumeFilmOnTv() {
        filmOnTvController.playNextProgram()
    }

    /**
     * Previous episode of the Mediateka series playing on air.
     */
    fun stopFilmOnTv() {
        filmOnTvController.playPrevProgram()
    }

    /**
     * Null for no channel, the empty channel and films; a live state has no programme part.
     */
    fun buildPersistState(): PlaybackPersistState? {
        val channel = currentChannel?.takeUnless { it.isEmptyChannel() || it is FilmItem } ?: return null
        val channelId = channel.id ?: return null
        val program = currentProgram
        if (playbackMode != PlaybackMode.TIMESHIFT || program == null) {
            return PlaybackPersistState(channelId, null)
        }
        return PlaybackPersistState(
            channelId,
            ProgramPersistState(
                programId = program.id,
                programStartAt = program.startAtMillis,
                stopTimestamp = stopWatchTime,
                mediatekaProgram = program.mediatekaProgram,
                isFilmOnTv = program.isFilmOnTv,
                isShows = program.isShows
            )
        )
    }

    /**
     * Position within the programme on screen in ms (within the film for films); null when no
     * programme is known.
     */
    override fun getCurrentPosition(): Long? {
        val channel = currentChannel ?: return null
        if (channel is FilmItem) return videoPosition
        val program = (if (playbackMode == PlaybackMode.TIMESHIFT) currentProgram else null)
            ?: epgHolder.getCurrentProgramForChannel(channel)
            ?: return null
        return (stopWatchTime - program.startAtMillis).coerceIn(0L, program.durationMs.coerceAtLeast(0L))
    }

    //endregion

    private fun startTimeshift(channel: ChannelItem, program: Program, positionMs: Long, autoStart: Boolean) {
        disposeSource()
        currentChannel = channel
        currentProgram = program
        playbackMode = PlaybackMode.TIMESHIFT
        timeshiftResponse = null
        requestedPositionMs = positionMs
        timeshiftLoading = true
        timeshiftInteractor.play(channel, program)
        playbackInfoView?.showLoading()
        refreshCatchUp()
        if (!connectionChecker.isOnline()) {
            timeshiftLoading = false
            reportProgramError(program, IOException("No network connection"))
            playChannel(channel)
            return
        }
        sourceDisposable = timeshiftInteractor
            .startTimeshift(channel, positionMs / 1000) { timeshiftResponse = it }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ url ->
                timeshiftLoading = false
                startTimeshiftStream(url, positionMs, autoStart)
            }, { error ->
                timeshiftLoading = false
                reportProgramError(program, error.asException())
                playChannel(channel)
            })
    }

    /**
     * The answer's start (seconds) is the wall-clock time of the stream's beginning and its offset
     * (seconds) the distance to the requested time; either one is worked out from the other when
     * missing.
     */
    private fun startTimeshiftStream(url: String, positionMs: Long, autoStart: Boolean) {
        val response = timeshiftResponse
        val startMs = response?.start?.times(1000)
        val offsetMs = response?.offset?.times(1000)
        streamStartMs = startMs ?: (positionMs - (offsetMs ?: 0L))
        val seekMs = offsetMs ?: (positionMs - streamStartMs)
        startStream(Uri.parse(url), seekMs.coerceAtLeast(0L), autoStart)
    }

    private fun startStream(uri: Uri, seekMs: Long, autoStart: Boolean) {
        val view = videoView ?: return
        startReportPending = true
        view.setVideoURI(uri)
        if (seekMs > 0) {
            view.seekTo(seekMs)
        }
        if (autoStart) view.play() else view.pause()
        startProgressUpdates()
    }

    /**
     * Goes to a wall-clock time on the current channel: live when it is at the live edge, a seek
     * when the loaded timeshift stream covers it, otherwise a new timeshift request for the
     * programme at that time. Times older than the channel's archive are moved to its start.
     */
    private fun seekToTime(channel: ChannelItem, timeMs: Long) {
        val now = System.currentTimeMillis()
        if (timeMs >= now - LIVE_EDGE_MS) {
            if (playbackMode == PlaybackMode.TIMESHIFT) playChannel(channel)
            return
        }
        val target = timeMs.coerceAtLeast(now - channel.storageTimeSec * 1000)
        val program = programAt(channel, target) ?: currentProgram ?: return
        val view = videoView
        val streamPosition = target - streamStartMs
        val duration = videoDuration
        if (playbackMode == PlaybackMode.TIMESHIFT && !timeshiftLoading && view != null &&
            duration > 0 && streamPosition in 0..duration
        ) {
            view.seekTo(streamPosition)
            onProgramReached(channel, program)
        } else {
            // Another programme (one before the stream's start, say) is the one on screen from now on.
            if (program != currentProgram) screenView?.setProgram(program)
            startTimeshift(channel, program, target, true)
        }
    }

    /**
     * progress is a percentage of the seek bar; it is taken as that share of the film, or of the
     * programme on screen.
     */
    private fun applySeekProgress(progress: Int) {
        val channel = currentChannel ?: return
        val fraction = progress.coerceIn(0, PROGRESS_MAX).toFloat() / PROGRESS_MAX
        if (channel is FilmItem) {
            val duration = videoDuration
            if (duration > 0) videoView?.seekTo((duration * fraction).toLong())
            return
        }
        val program = (if (playbackMode == PlaybackMode.TIMESHIFT) currentProgram else null)
            ?: epgHolder.getCurrentProgramForChannel(channel)
            ?: return
        if (playbackMode != PlaybackMode.TIMESHIFT && !channel.hasTimeshift()) return
        seekToTime(channel, program.startAtMillis + (program.durationMs * fraction).toLong())
    }

    private fun programAt(channel: ChannelItem, timeMs: Long): Program? =
        epgHolder.getEpgForChannel(channel)?.programsList
            ?.firstOrNull { timeMs >= it.startAtMillis && timeMs < it.stopAtMillis }

    /**
     * Timeshift playback has moved into another programme: it becomes the current one and the
     * screen shows it.
     */
    private fun onProgramReached(channel: ChannelItem, program: Program) {
        if (program == currentProgram) return
        currentProgram = program
        timeshiftInteractor.play(channel, program)
        screenView?.setProgram(program)
    }

    private fun onStreamReady() {
        if (!startReportPending) return
        startReportPending = false
        playbackInfoView?.clearState()
        if (playbackMode == PlaybackMode.TIMESHIFT) {
            playbackListener?.onProgramStarted()
        } else {
            playbackListener?.onChannelStarted()
        }
    }

    /**
     * The end of a timeshift stream is the live edge, so the channel goes live, or the next
     * episode follows for a Mediateka series; a film goes on with its next episode. A live stream
     * should never end, so that is reported as a channel error.
     */
    private fun onStreamEnded() {
        val channel = currentChannel ?: return
        when {
            channel is FilmItem -> {
                nextEpisodeDisposable?.dispose()
                nextEpisodeDisposable = renvoriaSerialController.playNext(channel)
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({}, {})
            }
            playbackMode == PlaybackMode.TIMESHIFT -> {
                if (currentProgram?.isFilmOnTv == true) {
                    filmOnTvController.playNextProgram()
                } else {
                    playChannel(channel)
                }
            }
            else -> reportChannelError(channel, IllegalStateException("Live stream ended"))
        }
    }

    private fun onStreamError(error: PlaybackException) {
        startReportPending = false
        val program = currentProgram
        if (playbackMode == PlaybackMode.TIMESHIFT && program != null) {
            reportProgramError(program, error)
        } else {
            currentChannel?.let { reportChannelError(it, error) }
        }
    }

    private fun reportChannelError(channel: ChannelItem, error: Exception) {
        playbackInfoView?.clearState()
        playbackListener?.onChannelError(channel, error)
    }

    private fun reportProgramError(program: Program, error: Exception) {
        playbackInfoView?.clearState()
        playbackView?.showTimeshiftError()
        playbackListener?.onProgramError(program, error)
    }

    /**
     * Back to the live state: the pending request is dropped and the interactor forgets the
     * programme.
     */
    private fun leaveTimeshift() {
        disposeSource()
        if (playbackMode == PlaybackMode.TIMESHIFT) {
            timeshiftInteractor.stop()
        }
        playbackMode = PlaybackMode.ON_AIR
        currentProgram = null
        timeshiftResponse = null
        timeshiftLoading = false
        refreshCatchUp()
    }

    private fun disposeSource() {
        sourceDisposable?.dispose()
        sourceDisposable = null
        nextEpisodeDisposable?.dispose()
        nextEpisodeDisposable = null
    }

    private fun showTrackSelector() {
        playbackView?.showVideoAndAudioTrackSelector(
            audioChangeManager.trackItems,
            videoResolutionChangeManager.getTrackItems(),
            ScreenViewContract.ChannelSelectionListener { audioChangeManager.selectTrack(it) },
            ScreenViewContract.ProgramSelectionListener { videoResolutionChangeManager.selectTrack(it) }
        )
    }

    //region Progress

    private fun startProgressUpdates() {
        if (playbackView == null || progressDisposable?.isDisposed == false) return
        progressDisposable = Observable.interval(0L, PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS, schedulerProvider.mainThread())
            .subscribe({ updateProgress() }, {})
    }

    private fun stopProgressUpdates() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    /**
     * The seek bar shows the position within the programme (or film); the live mark shows how much
     * of the programme has been broadcast so far.
     */
    private fun updateProgress() {
        val view = playbackView ?: return
        val channel = currentChannel ?: return
        view.setCurrentlyPlaying(isVideoPlaying())
        if (channel is FilmItem) {
            val duration = videoDuration
            if (duration > 0) {
                view.setProgress(percent(videoPosition, duration))
                view.setLiveProgress(PROGRESS_MAX)
            }
            return
        }
        val now = System.currentTimeMillis()
        if (playbackMode == PlaybackMode.TIMESHIFT) {
            val position = stopWatchTime
            if (!timeshiftLoading) {
                currentProgram?.takeIf { position >= it.stopAtMillis }
                    ?.let { programAt(channel, position) }
                    ?.let { onProgramReached(channel, it) }
            }
            val program = currentProgram ?: return
            view.setProgress(percent(position - program.startAtMillis, program.durationMs))
            view.setLiveProgress(percent(now - program.startAtMillis, program.durationMs))
        } else {
            val program = epgHolder.getCurrentProgramForChannel(channel) ?: return
            val live = percent(now - program.startAtMillis, program.durationMs)
            view.setProgress(live)
            view.setLiveProgress(live)
        }
    }

    private fun percent(part: Long, whole: Long): Int =
        if (whole <= 0) 0 else (part * PROGRESS_MAX / whole).coerceIn(0L, PROGRESS_MAX.toLong()).toInt()

    //endregion

    private fun Throwable.asException(): Exception = this as? Exception ?: RuntimeException(this)

    companion object {
        /**
         * Rewind and forward step when the caller passes 0.
         */
        private const val SEEK_STEP_MS = 30_000L

        /**
         * Within this distance of the current time playback counts as live.
         */
        private const val LIVE_EDGE_MS = 10_000L

        private const val PROGRESS_INTERVAL_MS = 1_000L

        /**
         * The seek bar's range (SeekBar's default maximum).
         */
        private const val PROGRESS_MAX = 100
    }
}
