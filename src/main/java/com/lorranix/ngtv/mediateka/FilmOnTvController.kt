/*
 * Drives previous/next episode navigation and playback for series programs shown through catch-up.
 * selectProgram stores the current program in the shared seasons holder and recomputes its
 * neighbours on the io scheduler, publishing the pair through prevNextEpisodeStream; outside
 * series mode the pair is cleared either at once or after an auto-hide timer. playNextEpisode and
 * playPrevEpisode fetch a neighbour, start it through the catch-up manager and report the outcome
 * to a callback, with only the latest request tracked. A loading flag plus a delayed handler
 * message hands control to the dialog manager when loading lasts past the timeout.
 */
package com.lorranix.ngtv.mediateka

import android.os.Handler
import android.os.Looper
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import extensions.disposeQuietly
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.util2.LogUtils
import schedulers.SchedulerProvider

class FilmOnTvController(
    private val mediatekaInteractor: MediatekaController,
    private val loader: MediatekaRemoteSource,
    val catchUpManager: CatchUpManager,
    private val watchedMeRepository: MediatekaFavorites,
    val schedulerProvider: SchedulerProvider,
    private val seasonsSeriesHolder: SeasonsSeriesHolder,
    private val dialogManager: MediatekaDialogManager2,
) {

    companion object {
        private const val LOADING_MESSAGE = 15
        private const val LOADING_DELAY_MS = 500L
    }

    private var loadingDisposable: Disposable? = null
    private var seriesMode: Boolean = false
    private var prevNextPair: Pair<MediatekaProgram?, MediatekaProgram?>? = null
    private var loading: Boolean = false
    var listener: ProgramListener? = null

    private var autoHideDisposable: Disposable? = null
    private val prevNextEpisodeSubject =
        PublishSubject.create<Pair<MediatekaProgram?, MediatekaProgram?>>()

    /**
     * Bound to the constructing thread's looper, or the main looper if that thread has none; a
     * LOADING_MESSAGE arriving here means loading outlasted LOADING_DELAY_MS (500 ms), so the
     * error path runs, while any other message is left unhandled.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper(), Handler.Callback {
        if (it.what == LOADING_MESSAGE) {
            onPlayRequestError()
            true
        } else {
            false
        }
    })

    interface ProgramListener

    /**
     * Disposes the previous play request before storing the new one, so at most one request is
     * tracked; disposing an unfinished request fires its doOnDispose, which ends loading.
     */
    private fun replaceLoadingDisposable(value: Disposable?) {
        loadingDisposable?.disposeQuietly()
        loadingDisposable = value
    }

    // ============== prev next =================

    private fun onAutoHideTimeout() {
        resetPrevNextProgram()
    }

    fun resetPrevNextProgram() {
        autoHideDisposable.disposeQuietly()
        prevNextPair = null

        seasonsSeriesHolder.setPendingProgram(null)
        seasonsSeriesHolder.setCurrentProgram(null)

        prevNextEpisodeSubject.onNext(null to null)
    }

    fun scheduleAutoHide(delaySec: Long = 5 * 60) {
        // True when no timer exists (null != false) or the last one is disposed; a timer still
        // running is not restarted, so repeated calls keep the original deadline.
        if ((autoHideDisposable?.isDisposed) != false) {
            autoHideDisposable =
                Completable.timer(delaySec, TimeUnit.SECONDS)
                    .doOnComplete { onAutoHideTimeout() }
                    .observeOn(schedulerProvider.ioThread())
                    .subscribe()
        }
    }

    fun selectProgram(isSeriesMode: Boolean, program: Program? = null) {
        seriesMode = isSeriesMode
        // True when the channel id changes, e.g. from channel 3 to 7, or from no program to one;
        // passed on as refresh, where outside series mode true schedules the auto-hide and false
        // clears the pair immediately.
        val needUpdate =
            (seasonsSeriesHolder.getCurrentProgram()?.channel?.id != program?.mediatekaProgram?.channel?.id)
        seasonsSeriesHolder.setCurrentProgram(program?.mediatekaProgram)
        seasonsSeriesHolder.getCurrentProgram()?.let {
            mediatekaInteractor.removeFromFavorites(
                it
            )
        }

        if (seriesMode) {
            // Falls back to -1 when there is no current program.
            seasonsSeriesHolder.setSeasonListId(
                seasonsSeriesHolder.getCurrentProgram()?.seasonListId ?: -1)
        }
        updatePrevNext(needUpdate)
    }

    // ===== Loading ==================

    fun setLoadingState(isLoadingState: Boolean) {
        LogUtils.log("test_block", "isLoadingState=${isLoadingState}")
        // Repeated calls with the same state are ignored, so the timeout message is queued once
        // per loading period.
        if (loading == isLoadingState) return

        if (isLoadingState) {
            loading = true
            scheduleLoadingTimeout()
        } else {
            // Loading stays true while a play request is still undisposed, so a later false call
            // is not short-circuited; the pending timeout and any dialog are cleared either way.
            loading = loadingDisposable?.isDisposed == false
            handler.removeMessages(LOADING_MESSAGE)
            dialogManager.dismiss()
        }
    }

    private fun hideLoadingAfterDialog() {
        // Disposing first lets the following setLoadingState(false) find no active request and
        // actually clear the flag.
        loadingDisposable.disposeQuietly()
        setLoadingState(false)
    }

    private fun onRequestCancel() {
        setLoadingState(false)
    }

    fun onPlayRequestError() {
        // Loading ends only when the dialog's positive action completes.
        dialogManager.getPositiveAction()
            .doOnComplete { hideLoadingAfterDialog() }
            .subscribe()
    }

    fun scheduleLoadingTimeout() {
        handler.sendEmptyMessageDelayed(
            LOADING_MESSAGE,
            LOADING_DELAY_MS
        )
    }


    val prevNextEpisodeStream: Flowable<Pair<MediatekaProgram?, MediatekaProgram?>>
        get() {
            // LATEST keeps only the newest pair for a subscriber that falls behind.
            return prevNextEpisodeSubject.toFlowable(BackpressureStrategy.LATEST)
        }

    private fun updatePrevNext(refresh: Boolean) {

        // Runs on the io scheduler and blocks on the previous lookup, then the next one; in series
        // mode it publishes the pair, marks the current program as pending and cancels any
        // auto-hide timer.
        Single.create<Pair<MediatekaProgram?, MediatekaProgram?>> { emiter ->
            if (seriesMode) {
                val prevProgram = getPrevSeriesAsync(seasonsSeriesHolder.getCurrentProgram())
                    .blockingGet()
                val program = getNextSeriesAsync(seasonsSeriesHolder.getCurrentProgram()).blockingGet()

                val pair: Pair<MediatekaProgram?, MediatekaProgram?> = prevProgram to program
                prevNextPair = pair

                seasonsSeriesHolder.setPendingProgram(seasonsSeriesHolder.getCurrentProgram())

                prevNextEpisodeSubject.onNext(pair)
                autoHideDisposable.disposeQuietly()
                emiter.onSuccess(pair)
            } else {
                if (refresh) {
                    scheduleAutoHide()
                    emiter.onSuccess(null to null)
                } else {
                    resetPrevNextProgram()
                    emiter.onSuccess(null to null)
                }
            }
        }.subscribeOn(schedulerProvider.ioThread())
            .subscribe(
                {
                    // do nothing
                },
                {
                    // A failure in either neighbour lookup is forwarded to the subject as an
                    // error.
                    prevNextEpisodeSubject.onError(it)
                }
            )
    }


    // простые функции предыдущий следующий
    fun getNextSeriesAsync(program: MediatekaProgram?): Single<out MediatekaProgram> {
        // A null program yields the NULL placeholder instead of an error, so callers always get a
        // value.
        return if (program == null) {
            Single.just(MediatekaProgram.NULL)
        } else {
            seasonsSeriesHolder.getNextSeries2(program)
        }
    }

    fun getPrevSeriesAsync(program: MediatekaProgram?): Single<out MediatekaProgram> {
        return if (program == null) {
            Single.just(MediatekaProgram.NULL)
        } else {
            seasonsSeriesHolder.getPrevEpisode2(program)
        }
    }
    // ============= request previuse next ================

    private fun requestPlayProgram(
        program: MediatekaProgram?,
        programProvider: (prog: MediatekaProgram) -> Single<out MediatekaProgram>,
        requestPlayProgramSuccess: ((isPlaySuccess: Boolean, program: MediatekaProgram?) -> Unit)?
    ) {
        if (program == null) {
            requestPlayProgramSuccess?.invoke(false, null)
            return
        }
        // Only programs flagged hasPrevNext start a request; others report (false, null) at once.
        if (program.hasPrevNext) {
            LogUtils.log("test_epg", "hasSeries(true)")
            // Subscribing sets loading and queues the timeout; a NullProgram result means no
            // neighbour, so the callback gets (false, null); otherwise the catch-up manager plays
            // it and the callback gets its boolean with the program on the main thread. Errors are
            // only logged and the callback is not invoked.
            val disposable: Disposable =
                programProvider.invoke(program)
                    .doOnSubscribe { setLoadingState(true) }
                    .doOnDispose { onRequestCancel() }
                    .observeOn(schedulerProvider.mainThread())
                    .flatMap { nextProgram ->
                        LogUtils.log("test_epg", "next program  -> ${nextProgram}")
                        if (nextProgram is MediatekaProgram.NullProgram) {
                            requestPlayProgramSuccess?.invoke(false, null)
                            LogUtils.log("test_epg", "callback?.onEndPlaying()")
                            return@flatMap Single.just(false)
                        }
                        LogUtils.log("test_epg", "catchUpManager(${nextProgram})")
                        catchUpManager.playProgram(nextProgram.toProgram())
                            .observeOn(schedulerProvider.mainThread())
                            .doOnSuccess { requestPlayProgramSuccess?.invoke(it, nextProgram) }
                    }
                    .subscribe(
                        {},
                        { // do on error
                            LogUtils.log("test_epg", "on error  ${it}")
                            it.printStackTrace(System.err)
                        }
                    )
            // Tracked so the next request, or the dialog path, can dispose it.
            replaceLoadingDisposable(disposable)
        } else {
            requestPlayProgramSuccess?.invoke(false, null)
        }
    }

    fun playNextEpisode(
        program: MediatekaProgram?,
        callback: ((isPlaySuccess: Boolean, program: MediatekaProgram?) -> Unit)?
    ) {
        requestPlayProgram(
            program,
            seasonsSeriesHolder::getNextSeries2,
            callback
        )
    }

    fun playNextProgram() {
        // Prefers the current program and falls back to the pending one; the result is ignored.
        val program = seasonsSeriesHolder.getCurrentProgram() ?: seasonsSeriesHolder.getPendingProgram()

        playNextEpisode(program) { _, _ -> }

    }

    fun playPrevEpisode(
        program: MediatekaProgram?,
        callback: ((isPlaySuccess: Boolean, program: MediatekaProgram?) -> Unit)?
    ) {
        requestPlayProgram(
            program,
            seasonsSeriesHolder::getPrevEpisode2,
            callback
        )
    }

    fun playPrevProgram() {
        val program = seasonsSeriesHolder.getCurrentProgram() ?: seasonsSeriesHolder.getPendingProgram()

        playPrevEpisode(program) { _, _ -> }
    }

    init {
       // Registered at construction so the holder's retry clears the neighbour pair and the stored
       // programs.
       seasonsSeriesHolder.setRetryAction(::resetPrevNextProgram)
    }

}
