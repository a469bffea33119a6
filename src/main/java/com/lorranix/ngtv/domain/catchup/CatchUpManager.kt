/*
 * Keeps the last catch-up position per channel and restarts timeshift playback from it. Positions
 * sit in a map that is loaded lazily from PlaybackStateStore; the put and remove calls edit that
 * map, and removePlaybackState and persistPlaybackStates write it back. To resume, the code finds
 * the EPG program that covers the saved stop timestamp and sends a PlayProgramRequest whose offset
 * is the time already watched. playProgram asks TimeshiftController whether a program can play and
 * turns 404, 502 and TimeshiftSourceException failures into false. It then shows the matching
 * message or program details, so a handled failure ends as false rather than as an error.
 */
package com.lorranix.ngtv.domain.catchup

import android.util.Log
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.getProgramByTimestamp
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistStateContainer
import com.lorranix.ngtv.domain.catchup.exception.TimeshiftSourceException
import com.lorranix.ngtv.renvoria.FilmItem
import extensions.isNotNull
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.logging.Logger
import app.contract.PlayProgramRequest
import app.contract.PlayerScreen
import app.contract.PlaybackStateStore
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.contract.TimeshiftController
import app.platform.ResourceProvider
import app.util.ElapsedTimeLogger
import app.util.TimeFormatUtils
import retrofit2.HttpException
import tv.hls.omegatv.box.R
import schedulers.SchedulerProvider

/**
 * The cache and the 502 flag are plain mutable fields with no locking. The Rx callbacks here that
 * touch them or the dialogs are moved to schedulerProvider.mainThread() first.
 */
class CatchUpManager(
    private val timeshiftInteractor: TimeshiftController,
    private val channelsInteractor: PlaylistPresenter,
    private val epgInteractor: ProgramLoader,
    private val dialogManager: PlayerScreen,
    private val playbackPreferences: PlaybackStateStore,
    private val resourceProvider: ResourceProvider,
    private val authConfig: AuthConfig,
    private val schedulerProvider: SchedulerProvider,
) {
    companion object {
        private val TAG = CatchUpManager::class.java.simpleName
    }

    /**
     * Resumes one saved state through a dialog. It returns silently when the state has no program
     * part or its channel is unknown; otherwise it finds the program and lets
     * PlayerScreen.playProgram decide what happens.
     */
    private fun showResumeDialog(state: PlaybackPersistState) {
        val programState = state.programPersistState ?: return
        val channel = channelsInteractor.getChannelAt(state.channelId) ?: return
        // This is the offset from the program start: a stop at 61000 with a start at 1000 gives
        // 60000 ms into the program.
        val progressMs =
            programState.stopTimestamp - programState.programStartAt
        val mediatekaProgram = programState.mediatekaProgram
        var program: Program? = null

        // The EPG load runs on the io scheduler. A stop timestamp that matches no program becomes
        // NoSuchElementException, which reaches onError below and shows the generic error string.
        epgInteractor.loadProgramsFor(channel)
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { response ->
                response.programList
            }
            .flatMap { response ->
                val foundedProgram = response.programList
                    .getProgramByTimestamp(programState.stopTimestamp)

                if (foundedProgram == null) Single.error(NoSuchElementException())
                else Single.just(foundedProgram)
            }
            .observeOn(schedulerProvider.mainThread())
            .flatMapCompletable {
                // program is a captured var so that the onSuccess callback, which runs later, can
                // read the program with the copied flags when no mediateka program was saved.
                program = it
                program?.isFilmOnTv = programState.isFilmOnTv
                program?.isShows = programState.isShows
                // On success, the channel is added to downloads and playback starts at progressMs
                // with autoStart. It plays the saved mediateka program if there is one, else the
                // EPG program. On error, both the single saved state and this channel's cache
                // entry are dropped.
                dialogManager.playProgram(
                    channel,
                    it,
                    progressMs,
                    onSuccess = {
                        channelsInteractor.addToDownloads(channel)
                        val resultProgram = mediatekaProgram?.toProgram() ?: kotlin.run { program!! }
                        timeshiftInteractor.playRequest(
                            PlayProgramRequest(
                                program = resultProgram,
                                offsetFromStart = progressMs,
                                autoStart = true
                            )
                        )
                    },
                    onError = {
                        playbackPreferences.savePlaybackState(null)
                        removePlaybackState(channel.id!!)
                    }
                )
            }
            .subscribe(
                object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        // Every failure in the chain, whether the EPG load or a missing program,
                        // shows the same generic error string, and the exception text is not
                        // shown.
                        dialogManager.showMessage(resourceProvider.getStringRes(R.string.error))
                    }
                }
            )
    }

    /**
     * Writes to the store first and then mirrors the state into the cache. A null state clears the
     * store but leaves the cache unchanged.
     */
    fun savePlaybackState(state: PlaybackPersistState?) {
        playbackPreferences.savePlaybackState(state)
        state?.let { putPlaybackState(state.channelId, state) }
    }

    /**
     * Stays null until first used, then is filled from getPersistedStates or an empty map. A put
     * that carries a program state clears the map first, so only the newest state is kept.
     */
    private var playbackStates: MutableMap<Int, PlaybackPersistState>? = null

    fun putPlaybackState(channelId: Int, state: PlaybackPersistState?) {
        if (playbackStates == null) {
            playbackStates =
                playbackPreferences.getPersistedStates() ?: mutableMapOf()
        }
        // The update is skipped only when the empty channel has an id and both channelId and
        // state.channelId equal it. A null state never matches, so it still removes channelId.
        val emptyChannelId = ChannelItem.emptyChannel().id
        if (emptyChannelId == null || channelId != emptyChannelId
            || state?.channelId != ChannelItem.emptyChannel().id
        ) {
            // Without a program part, the channel's entry is dropped and the map is saved.
            // Otherwise the map is emptied and the state is stored under its own channelId, not
            // the parameter, so put(5, state for 7) leaves a single entry keyed 7.
            if (state?.programPersistState == null) {
                removePlaybackState(channelId)
            } else {
                playbackStates?.apply {
                    clear()
                    put(state.channelId, state)
                }
            }
        }
    }

    fun putPlaybackStateForChannel(channel: ChannelItem, state: PlaybackPersistState?) {
        // FilmItem channels are never cached. For other channels, channel.id!! throws if the id is
        // null.
        if (channel !is FilmItem) {
            putPlaybackState(channel.id!!, state)
        }
    }

    /**
     * Does nothing until the cache has been loaded by a put or a resume lookup.
     */
    fun persistPlaybackStates() {
        playbackStates?.let { playbackPreferences.setPersistedStates(it) }
    }

    /**
     * Loads the cache in the same way as putPlaybackState when needed and keeps it for later
     * calls.
     */
    fun showResumePlaybackAllChannel(channelId: Int) {
        var states =
            playbackStates ?: (playbackPreferences.getPersistedStates() ?: mutableMapOf())
        playbackStates = states
        val playbackState = states[channelId] ?: return
        // Measures the time from here until the resume dialog has been started.
        val profiler = ElapsedTimeLogger("resumePlaybackList")
        val programPersistState = playbackState.programPersistState
        // The channelId check skips entries whose key and state disagree. If the program is
        // unavailable nothing is shown, and an error is only logged.
        if (programPersistState != null && playbackState.channelId == channelId) {
            timeshiftInteractor.isProgramAvailable(playbackState.channelId, programPersistState.programId)
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = {
                        Log.d(TAG, "errorResume:$it")
                    },
                    onSuccess = { isAvailable ->
                        if (isAvailable) {
                            showResumeDialog(playbackState)
                            profiler.logElapsed("showDialog")
                        }
                    })
        }
    }

    /**
     * Edits the cache only when it is loaded, but always writes it back, passing null when nothing
     * has been loaded.
     */
    fun removePlaybackState(channelId: Int) {
        playbackStates?.apply {
            remove(channelId)
        }
        playbackPreferences.setPersistedStates(playbackStates)
    }

    /**
     * Set by the 502 branch of playProgram and read by its flatMap. Both failure branches clear it
     * once used.
     */
    var timeshiftUnavailable: Boolean = false

    /**
     * Hides any dialog first. Errors that the first onErrorResumeNext does not map skip the
     * flatMap and reach the last onErrorResumeNext, which shows their message and emits false.
     */
    fun playProgram(program: Program): Single<Boolean> {
        dialogManager.hideDialog()
        return timeshiftInteractor.checkPlayable(program)
            .observeOn(schedulerProvider.mainThread())
            .onErrorResumeNext { e: Throwable ->
                if (e is TimeshiftSourceException) {
                    Single.just(false)
                } else if ((e as? HttpException)?.code() == 404) {
                    Single.just(false)
                } else if ((e as? HttpException)?.code() == 502) {
                    // The flag carries the 502 outcome into the flatMap below, which picks the 502
                    // wording. Both branches reset it once the message or details are shown.
                    timeshiftUnavailable = true
                    Single.just(false)
                } else
                    Single.error(e)
            }
            .doOnEvent { hasCatchUp: Boolean?, e: Throwable? ->
                if (program.isFilmOnTv) {
                    // Known failures have already become false, so e is set only for other errors.
                    // Either case logs a FILM_ON_TV event with the program name, times, channel
                    // and ids.
                    if (hasCatchUp != true || e.isNotNull()) {
                        val message = if (e.isNotNull()) e.toString() else "timeshift unavailable"
                        val programInfo =
                            "$message program:${program.fullName}\n time:${
                                TimeFormatUtils.formatDate(
                                    program.startAtMillis,
                                    "dd.MM.yy HH:mm"
                                )
                            }-${
                                TimeFormatUtils.formatDate(
                                    program.stopAtMillis,
                                    "HH:mm"
                                )
                            }\n channel(${
                                channelsInteractor.getChannelAt(program.channelId)?.name
                            } id ${program.channelId})\n idEpg:${program.id}\n programId:${
                                program.mediatekaProgram?.programId
                            }\n programPartId:${program.mediatekaProgram?.programPartId}"

                        LoggerManager.logMessage(programInfo, Event.EventType("FILM_ON_TV"))
                    }
                }
            }
            .flatMap { hasCatchUp ->
                if (hasCatchUp) {
                    // Downloads and the current program are updated only if the channel is found,
                    // but the dialog is released and true is emitted either way.
                    channelsInteractor.getChannelAt(program.channelId)?.let {
                        channelsInteractor.addToDownloads(it)
                        timeshiftInteractor.setCurrentProgram(program)
                    }
                    dialogManager.release()
                    Single.just(true)
                } else {
                    // Film-on-TV programs show details, with 502 or 404 passed as offset; other
                    // programs get a message. The 404 suffix covers every false result without the
                    // flag, including TimeshiftSourceException and a plain false from
                    // checkPlayable.
                    if (program.isFilmOnTv) {
                        dialogManager.release()
                        dialogManager.showProgramDetails(
                            program,
                            channelsInteractor.getChannelAt(program.channelId),
                            offset = if (timeshiftUnavailable) 502 else 404
                        )
                        timeshiftUnavailable = false
                    } else
                        if (timeshiftUnavailable) {
                            timeshiftUnavailable = false
                            dialogManager.showMessage("${resourceProvider.getFormattedString(R.string.catch_up_unavailable, program.title)} (502)")
                        } else
                            dialogManager.showMessage("${resourceProvider.getFormattedString(R.string.catch_up_unavailable, program.title)} (404)")
                    Single.just(false)
                }
            }
            .onErrorResumeNext { e: Throwable ->
                dialogManager.showMessage(e.message ?: e.toString())
                Single.just(false)
            }
    }

    // Продолжить воспроизведение после пересоздания
    fun resumeAfterRecreate(
        playbackState: ProgramPersistStateContainer?,
        callback: ((success: Boolean, needHideLoader: Boolean) -> Unit)?
    ) {
        // callback reports (success, needHideLoader). A state with no program part gives (false,
        // false).
        if (playbackState?.persistState?.programPersistState == null) {
            callback?.invoke(false, false)
            return
        }

        val persistState: PlaybackPersistState = playbackState.persistState!!
        val programState: ProgramPersistState = persistState.programPersistState!!
        // An unknown channel gives (false, true).
        val channel: ChannelItem = channelsInteractor.getChannelAt(persistState.channelId)
            ?: kotlin.run { callback?.invoke(false, true); return }

        val progressMs = programState.stopTimestamp - programState.programStartAt
        val mediatekaProgram = programState.mediatekaProgram

        // Does the same lookup as showResumeDialog but plays without a dialog. A pause value of
        // null or true starts paused, and only an explicit false starts at once. Success reports
        // (true, false). Any error, including a missing program, clears the saved state in the
        // store but not the cache, and reports (false, false).
        epgInteractor.loadProgramsFor(channel)
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { response ->
                response.programList
            }
            .flatMap { response ->
                val foundProgram = response.programList
                    .getProgramByTimestamp(programState.stopTimestamp)

                if (foundProgram == null) {
                    Single.error(NoSuchElementException())
                } else {
                    // сохраняем флаги
                    foundProgram.isFilmOnTv = programState.isFilmOnTv
                    // The flags are copied here on the io thread before observeOn, whereas
                    // showResumeDialog copies them on the main thread.
                    foundProgram.isShows = programState.isShows
                    Single.just(foundProgram)
                }
            }
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy(
                onSuccess = { program ->
                    channelsInteractor.addToDownloads(channel)
                    val resultProgram = mediatekaProgram?.toProgram() ?: program
                    val startPaused = playbackState.pause != false
                    timeshiftInteractor.playRequest(
                        PlayProgramRequest(
                            program = resultProgram,
                            offsetFromStart = progressMs,
                            autoStart = !startPaused
                        )
                    )
                    callback?.invoke(true, false)
                },
                onError = { e ->
                    Logger.d(e)

                    playbackPreferences.savePlaybackState(null)
                    callback?.invoke(false, false)
                }
            )
    }
}
