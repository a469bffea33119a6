/*
 * Loads the TV program guide from the repository into a shared holder and keeps it fresh.
 * updateEpg always calls release first, which empties the holder and cancels every running request
 * and the refresh timer. Only a successful full load starts a 12-hour timer that calls updateEpg
 * again. Per-channel and day-range loads add their programs to the same holder after stamping them
 * with the channel's storage time. Film programs can also trigger one archive request for nearby
 * days, and a newer such request cancels the older one.
 */
package com.lorranix.ngtv.domain.interactors

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.response.EpgResponse
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse
import com.lorranix.ngtv.domain.epg.DownloadEpgManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import app.contract.ProgramLoader
import app.contract.ProgramRepository
import extensions.disposeQuietly
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.logging.AppLogging
import app.logging.Logger
import io.reactivex.observers.DisposableSingleObserver
import schedulers.SchedulerProvider
import app.util.ElapsedTimeLogger
import java.security.InvalidParameterException
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Инетерактор загрузки списка Epg.
 * [epgRepository] Репозиторий Epg.
 * [epgHolder] Хранилище Epg.
 * [schedulerProvider] Провайдер диспетчеров.
 */
class EpgInteractor constructor(
    private val epgRepository: ProgramRepository,
    private val epgHolder: EpgHolder,
    private val schedulerProvider: SchedulerProvider,
    private val downloadEpgManager: DownloadEpgManager
) : ProgramLoader {

    companion object {
        private val TAG: String = EpgInteractor::class.java.simpleName
    }

    /**
     * Running full guide load; release disposes it before updateEpg starts a new one.
     */
    private var updateSubscription: Disposable? = null
    /**
     * Null means no refresh timer is running, so startPeriodicEpgUpdates creates at most one until
     * release clears it.
     */
    private var periodicUpdates: Disposable? = null
    /**
     * Only one extra archive request runs at a time; each new loadAdditionalEpgIfNeed call
     * disposes the previous one.
     */
    private var pendingSubscription: Disposable? = null
    private var downloadSubscription: Disposable? = null

    init {
        AppLogging.getAnalytics().trackInitialize(this)
        // Lets the download manager rerun the full load, which goes through the same
        // release-then-load sequence.
        this.downloadEpgManager.epgRepeatDownloadAction = io.reactivex.functions.Action { updateEpg() }
    }

    private fun startPeriodicEpgUpdates() {
        if (periodicUpdates == null) {
            // The first tick comes 12 hours after subscribing, so the load that started the timer
            // is not repeated at once.
            periodicUpdates = Observable.interval(
                12, TimeUnit.HOURS, schedulerProvider.backgroundThread()
            ).subscribe { updateEpg() }
        }
    }

    /**
     * Sets the storage time on every program in the response list and passes the same response on.
     */
    private fun Single<ProgramResponse>.addStorageTime(storageTimeSec: Long): Single<ProgramResponse> {
        return this
            .map { response: ProgramResponse ->
                response.programList.forEach { program: Program ->
                    program.storageTimeSec = storageTimeSec
                }
                response
            }
    }

    fun loadAdditionalEpgIfNeed(
        program: Program,
        item: ChannelItem?
    ) {
        // Only film-on-TV programs lead to a request; all other programs return with no work.
        if (program.isFilmOnTv) {
            val calendar = getInstance()
            val today = calendar[DAY_OF_YEAR]

            val twoHoursMilliseconds = 7_200_000L
            val startTime = program.startAtMillis - twoHoursMilliseconds
            val endTime = program.stopAtMillis + twoHoursMilliseconds

            calendar.time = Date(startTime)
            val startAt = calendar[DAY_OF_YEAR]
            calendar.time = Date(endTime)
            val stopAt = calendar[DAY_OF_YEAR]

            // Day offsets from today. Example on day 100: a film from 23:00 to 01:00 is padded to
            // 21:00 on day 100 and 03:00 on day 101, giving from 0 and to 1.
            var from = startAt - today
            var to = stopAt - today

            // Both padded ends fall on today, so no extra days are requested.
            if (from == 0 && to == 0) return

            // если диапазон заходит в будущее, запрашиваем архив за весь срок хранения до вчерашнего дня
            if (from > to || to > 0) {
                // This also runs when from > to, which happens when the range crosses a year end
                // because DAY_OF_YEAR starts again. With a storage time of 259200 seconds the
                // request becomes from -3 to -1.
                to = -1
                from = -(program.storageTimeSec / 24 / 3600).toInt()
            }

            pendingSubscription.disposeQuietly()
            pendingSubscription = epgRepository
                .loadProgramPage(program.channelId, from, to)
                .addStorageTime(item?.storageTimeSec ?: program.storageTimeSec)
                .subscribeOn(schedulerProvider.backgroundThread())
                .doOnSuccess { response: ProgramResponse ->
                    epgHolder.addAdditionalEpg(Epg(response.programList, program.channelId))
                }
                .subscribe({ }) { }
        }
    }


    override fun loadProgramsFor(channelItem: ChannelItem): Single<ProgramResponse> {
        // A channel without an id fails at once and no request is made.
        return if (channelItem.id == null) {
            Single.error(InvalidParameterException())
        } else {
            epgRepository
                .loadChannelPrograms(channelItem)
                .subscribeOn(schedulerProvider.backgroundThread())
                .addStorageTime(channelItem.storageTimeSec)
                .doOnSuccess { response: ProgramResponse ->
                    epgHolder.addAdditionalEpg(Epg(response.programList, channelItem.id!!))
                }
                .doOnError { Logger.errorWithCause(TAG, "getFullEpgForChannel error: ", it) }
        }
    }

    override fun loadProgramsRange(
        channel: ChannelItem,
        from: Int,
        to: Int
    ): Single<ProgramResponse> {
        // Follows the same flow as loadProgramsFor, but for day offsets from and to; errors go to
        // the download manager.
        return epgRepository
            .loadProgramPage(channel.id!!, from, to)
            .subscribeOn(schedulerProvider.backgroundThread())
            .addStorageTime(channel.storageTimeSec)
            .doOnSuccess { response: ProgramResponse ->
                epgHolder.addAdditionalEpg(Epg(response.programList, channel.id!!))
            }.doOnError(downloadEpgManager::handleDownloadError)
    }

    override fun start() {
        // NOOP
    }

    /** ProgramLoader's stop, which ChannelsInteractor calls once the playlist is in: the guide is loaded anew. */
    override fun stop() = updateEpg()

    /**
     * The holder stays empty and no timer runs from the release until this load succeeds.
     */
    fun updateEpg() {
        this.release()

        val longLogger = ElapsedTimeLogger(TAG)

        this.updateSubscription = epgRepository.loadEpg()
            .subscribeOn(schedulerProvider.backgroundThread())
            .observeOn(schedulerProvider.mainThread())
            .doOnError { downloadEpgManager.handleDownloadError(it) }
            .subscribeWith(object : DisposableSingleObserver<EpgResponse>() {
                override fun onSuccess(epgResponse: EpgResponse) {
                    longLogger.logElapsed("download EPG success")
                    // The holder is filled before the listener is told, so the listener sees the
                    // new guide.
                    epgHolder.onEpgResponse(epgResponse)
                    AppLogging.getAnalytics().trackEpgDownloadSuccess()
                    // After a failure this line never runs, so refreshes stop until something
                    // calls updateEpg again.
                    startPeriodicEpgUpdates()
                    epgHolder.programsListener?.onProgramsChanged()
                }

                override fun onError(e: Throwable) {
                    Logger.error(TAG, "Error download EPG: ${e.message}")
                }
            })
    }

    override fun release() {
        // The cached guide is dropped along with all requests, so callers of release must expect
        // an empty holder.
        epgHolder.clear()

        this.downloadSubscription.disposeQuietly()
        this.downloadSubscription = null

        this.updateSubscription.disposeQuietly()
        this.updateSubscription = null

        this.periodicUpdates.disposeQuietly()
        this.periodicUpdates = null

        this.pendingSubscription.disposeQuietly()
        this.pendingSubscription = null

        downloadEpgManager.cancelEpgDownload()
    }
}
