/*
 * Keeps the loaded EPG for each channel id, plus a snapshot of each channel's current program that
 * is rebuilt every 30 seconds. onEpgResponse replaces the EPG list, merges in extra EPGs that
 * arrived earlier through addAdditionalEpg and were parked in pendingEpgs, starts the refresh
 * timer and then notifies epgLoadedListener. Each new snapshot is announced on
 * currentProgramsObservable only as true, so subscribers read the programs back through the
 * getters. clear empties both maps and the snapshot and stops the timer.
 */
package com.lorranix.ngtv.domain.epg

import android.util.SparseArray
import app.logging.AppLogging
import app.util.ElapsedTimeLogger
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.epg.getProgramByTimestamp
import com.lorranix.ngtv.data.models.epg.response.EpgResponse
import extensions.disposeQuietly
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider

class EpgHolder(private val schedulerProvider: SchedulerProvider) {

    companion object {
        private const val NO_CHANNEL_ID = -1
    }

    var epgLoadedListener: EpgLoadedListener? = null
    var programsListener: ProgramsListener? = null
    /**
     * Changes only through onEpgResponse. While it is CURRENT, hasEpgForChannel reports false for
     * every channel.
     */
    var epgMode: EpgMode = EpgMode.CURRENT
        private set

    private val epgsByChannel: SparseArray<Epg> = SparseArray()
    /**
     * Extra EPGs for channels that have no loaded EPG yet, keyed by channel id. A later one for
     * the same channel replaces the earlier one.
     */
    private val pendingEpgs: SparseArray<Epg> = SparseArray()

    /**
     * Null until the first snapshot is built, and again after clear.
     */
    private var currentPrograms: SparseArray<Program>? = null
    private var dispatchingDisposable: Disposable? = null
    private val currentProgramsSubject: PublishSubject<Boolean> = PublishSubject.create()

    val currentProgramsObservable: Observable<Boolean>
        get() = currentProgramsSubject

    //region Update
    private fun setCurrentProgramsForChannels(progammesForChannels: SparseArray<Program>?) {
        currentPrograms = progammesForChannels

        // A null snapshot is stored but not announced.
        if (progammesForChannels != null) {
            currentProgramsSubject.onNext(true)
        }
    }

    // Always retusn not null
    private fun buildCurrentPrograms(): SparseArray<Program> {
        val stopwatch = ElapsedTimeLogger("EpgHolder")
        val result = SparseArray<Program>(epgsByChannel.size())
        for (i in 0 until epgsByChannel.size()) {
            val id = epgsByChannel.keyAt(i)
            val epg = epgsByChannel.get(id)
            // A key whose Epg is null still gets a null entry, so the snapshot keeps every loaded
            // key.
            epg?.apply { result.put(id, currentProgram) }
                    ?: result.put(id, null)
        }
        stopwatch.logElapsed("getCurrentProgram Local programs =" + result.size())
        return result
    }

    private fun startDispatchingUpdates() {
        // With no EPGs loaded, no snapshot is built and no timer starts.
        if (hasEpgs()) {
            setCurrentProgramsForChannels(buildCurrentPrograms())
            // Only one timer ever runs. Repeated calls rebuild the snapshot at once but start no
            // second interval, and each tick rebuilds it on the main thread, where the EPG changes.
            if (dispatchingDisposable == null) {
                dispatchingDisposable = Observable.interval(30L, TimeUnit.SECONDS)
                        .timeInterval()
                        .observeOn(schedulerProvider.mainThread())
                        .map { buildCurrentPrograms() }
                        .subscribe(
                                { setCurrentProgramsForChannels(it) },
                                {}
                        )
            }
        }
    }

    fun stopDispatchingUpdates() {
        dispatchingDisposable.disposeQuietly()
        dispatchingDisposable = null
    }

    fun updateProgramFlags(program: Program) {
        // Finds the stored program with the same start and stop times in that channel's list and
        // copies just these three flags onto it. Nothing changes if the channel has no EPG or no
        // program matches.
        val epg = getEpgById(program.channelId)
        epg?.programsList
                ?.firstOrNull { it.startAt == program.startAt && it.stopAt == program.stopAt }
                ?.apply {
                    this.isFilmOnTv = program.isFilmOnTv
                    this.isShows = program.isShows
                    this.mediatekaProgram = program.mediatekaProgram
                }
    }

    fun addAdditionalEpg(additionalEpg: Epg) {
        // For a channel that is already loaded, the extra EPG is merged at once and the snapshot
        // is rebuilt. Otherwise it waits in pendingEpgs until setEpgList sees that channel.
        epgsByChannel.get(additionalEpg.channelId)
                ?.run {
                    merge(additionalEpg)
                    setCurrentProgramsForChannels(buildCurrentPrograms())
                }
                ?: pendingEpgs.put(additionalEpg.channelId, additionalEpg)
    }

    fun clear() {
        epgsByChannel.clear()
        pendingEpgs.clear()
        currentPrograms?.clear()
        currentPrograms = null
        stopDispatchingUpdates()
    }
    //endregion

    //region Get
    fun getCurrentProgramForChannel(channelItem: ChannelItem): Program? {
        // A channel without an id never has a program.
        val channelItemId = channelItem.id ?: return null
        return if (hasEpgs()) {
            // The cached entry is used only while it is still current. A stale or missing entry
            // falls back to asking that channel's Epg directly.
            getCurrentProgramFromCache(channelItemId)
                    ?: getCurrentProgramFromEpg(channelItemId)
        } else {
            null
        }
    }

    fun getCurrentProgramFromCache(channelId: Int): Program? =
            currentPrograms?.get(channelId)?.takeIf { it.isCurrent }

    fun getCurrentProgramFromEpg(channelItemId: Int): Program? =
            getEpgById(channelItemId)?.currentProgram

    fun getEpgForChannel(channelItem: ChannelItem?): Epg? = channelItem?.id?.let { getEpgById(it) }

    fun getEpgById(channelItemId: Int): Epg? = epgsByChannel.get(channelItemId)

    fun getProgramByTimestamp(channelItem: ChannelItem, overrideTimestamp: Long): Program? =
            getEpgForChannel(channelItem)?.let { getProgramByTimestamp(it.programsList, overrideTimestamp) }

    //endregion

    //region Check

    fun hasEpgForChannel(channelItem: ChannelItem): Boolean {
        // True only when the channel has an EPG and the mode is not CURRENT.
        return channelItem.id?.let { epgsByChannel.get(it) } != null
                && epgMode != EpgMode.CURRENT
    }

    fun hasEpgs(): Boolean {
        return epgsByChannel.size() != 0
    }
    //endregion

    //region Process data
    fun onEpgResponse(epgResponse: EpgResponse) {
        // epgMode is set before the null check, so it changes even when the list is missing.
        epgMode = epgResponse.epgMode
        val epgList = epgResponse.epgList
        if (epgList != null) {
            setEpgList(epgList)
            // This runs after setEpgList, so the snapshot is built from the new list at once. The
            // timer is started only if none is already running.
            startDispatchingUpdates()
            epgLoadedListener?.onEpgLoaded()
        } else {
            // A null list leaves the previously loaded EPGs in place.
            AppLogging.getErrorReporter().reportNullReference("EpgProgramList")
        }
    }

    fun setEpgList(epgList: List<Epg>) {
        // Only epgsByChannel is cleared. Pending EPGs survive so they can be merged into the new
        // list.
        epgsByChannel.clear()
        for (epg in epgList) {
            val programs = epg.programsList
            // Channels whose program list is null or empty are left out, so they count as having
            // no EPG.
            if (programs == null || programs.isEmpty()) {
                continue
            }
            pendingEpgs.get(epg.channelId)
                    ?.run {
                        // The pending EPG merges into the incoming one and is then removed, so it
                        // is applied only once.
                        epg.merge(this)
                        pendingEpgs.remove(epg.channelId)
                    }
            epgsByChannel.put(epg.channelId, epg)
        }
    }
    //endregion

    interface ProgramsListener {
        fun onProgramsChanged()
    }

    //region Listener
    interface EpgLoadedListener {
        fun onEpgLoaded()
    }
    //endregion
}
