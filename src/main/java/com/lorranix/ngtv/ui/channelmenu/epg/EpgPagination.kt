/*
 * Loads more EPG rows when key navigation reaches either end of the program list. Each edge sets
 * the adapter's loading flag, posts work to the looper, shows a loading row, fetches by day
 * offsets and adds the rows to both the adapter and the optional program bundle. After a load the
 * day fields move past their limit, so isFirstItem or isLastItem turns true. onReset restores the
 * offsets and bumps generation, so an earlier load only clears its own loading row.
 */
package com.lorranix.ngtv.ui.channelmenu.epg

import android.os.Handler
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.ListProgramBundle
import app.epg.EpgProgramItem
import app.focus.RecyclerKeyNavigator
import schedulers.SchedulerProvider

class EpgPagination(
        private val epgAdapter: ProgramAdapter,
        private val channelMenuInteractor: ChannelMenuInteractor,
        private val schedulersProvider: SchedulerProvider
) : RecyclerKeyNavigator(10) {

    private var programBundle: ListProgramBundle? = null

    /**
     * Each load captures this at start and applies its result only if it still matches, so a list
     * rebuilt after onReset never gets rows from an older request.
     */
    private var generation = 0

    /**
     * With no pending channel storageTimeDay is -7, so prevDay -8 already makes isFirstItem true;
     * with a depth of -14, -8 is not below it and one loadEpgItems(-14, -8) runs.
     */
    private var nextDay = 2
    private var prevDay = -8

    override fun isFirstItem(): Boolean {
        return prevDay < storageTimeDay
    }

    override fun isLastItem(): Boolean {
        return nextDay > 7
    }

    override fun isBusy(): Boolean {
        return epgAdapter.loading
    }

    override fun onForwardEdge() {
        // Set before the post so isBusy blocks a second edge event while this one is queued; a
        // stale post clears it and loads nothing.
        epgAdapter.loading = true
        val gen = generation
        Handler().post {
            if (gen != generation) { epgAdapter.loading = false; return@post }
            epgAdapter.appendLoadingItem()
            // 8 is past the last day, so isLastItem() stops further loading
            channelMenuInteractor.loadEpgItems(nextDay, DAY_INTERVAL)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .doOnSuccess { if (gen == generation) setNextDay(8) }
                    .doOnError { if (gen == generation) setNextDay(8) }
                    .subscribe({ epgList -> if (gen == generation) addToEnd(epgList) else dropStaleLoadingRow() },
                    { if (gen == generation) epgAdapter.removeLoadingFooter() else dropStaleLoadingRow() })
        }
    }

    override fun onBackwardEdge() {
        epgAdapter.loading = true
        val gen = generation
        Handler().post {
            if (gen != generation) { epgAdapter.loading = false; return@post }
            epgAdapter.prependLoadingItem()
            channelMenuInteractor.loadEpgItems(storageTimeDay, prevDay)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .doOnSuccess { if (gen == generation) setPrevDay(storageTimeDay - 1) }
                    .doOnError { if (gen == generation) setPrevDay(storageTimeDay - 1) }
                    .subscribe({ epgList -> if (gen == generation) addToStart(epgList) else dropStaleLoadingRow() },
                    { if (gen == generation) epgAdapter.removeLoadingHeader() else dropStaleLoadingRow() })
        }
    }

    override fun onReset() {
        nextDay = 2
        prevDay = -8
        programBundle = null
        // Only the state here is reset; loads still in flight see the new value and drop just
        // their loading row.
        generation++
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isAnimating(): Boolean {
        return false
    }

    fun setProgramBundle(bundle: ListProgramBundle?) {
        programBundle = bundle
    }

    fun setNextDay(day: Int) {
        this.nextDay = day
    }

    fun setPrevDay(day: Int) {
        this.prevDay = day
    }

    private fun addToEnd(epgList: List<EpgProgramItem>) {
        epgAdapter.removeLoadingFooter()
        // Footer goes first so new rows follow the last program; the bundle, if set, gets the same
        // items to mirror the adapter.
        programBundle?.appendItems(epgList)
        epgAdapter.appendItems(epgList)
    }

    /**
     * A load begun before onReset ends: only its own loading row goes, if the new list still
     * holds it at either end, and the rows of the new list stay.
     */
    private fun dropStaleLoadingRow() {
        // The footer is checked before the header, and at most one row is removed per stale load.
        when {
            epgAdapter.items.lastOrNull()?.isProgress() == true -> epgAdapter.removeLoadingFooter()
            epgAdapter.items.firstOrNull()?.isProgress() == true -> epgAdapter.removeLoadingHeader()
            else -> epgAdapter.loading = false
        }
    }

    private fun addToStart(epgList: List<EpgProgramItem>) {
        epgAdapter.removeLoadingHeader()
        programBundle?.prependItems(epgList)
        epgAdapter.prependItems(epgList)
    }

    private val storageTimeDay: Int
        get() = channelMenuInteractor.pendingChannel?.storageTimeDay ?: START_DAY

    companion object {
        private const val DAY_INTERVAL = 7
        private const val START_DAY = -DAY_INTERVAL
    }
}
