/*
 * Drives the channel column of a multi-level menu. Focusing a channel shrinks the menu, collapses
 * the categories and loads that channel's programs into listView, marking the playing row or else
 * the live row. A paid channel instead opens stageController with its id, and a genre entry closes
 * the navigation and hands its genre to onGenreSelected. Subscriptions come in two groups: start()
 * opens the long-lived ones, which only destroy() disposes. release() drops the per-channel ones
 * and runs on refresh, reset, deselect and on a click while the program list is open.
 */
package com.lorranix.ngtv.ui.channelmenu.channel

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import app.drawer.ExpandableListDrawer
import app.epg.EpgProgramItem
import app.focus.SelectionController
import app.util.ElapsedTimeLogger
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.GenreChannelAdapter
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.ListProgramBundle
import com.lorranix.ngtv.ui.channelmenu.epg.EpgPagination
import com.lorranix.ngtv.widgets.multileveldrawer.content.TypeVisibleContent
import extensions.disposeQuietly
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import media.item.TitledItemHolder
import adapter2.NoOpPayload
import schedulers.SchedulerProvider
import presenter.BasePresenter2
import tv.hls.omegatv.box.R

class ChannelPresenter(
    private val mainInteractor: ChannelMenuInteractor,
    private val parentalControlManager: ParentalControlManager,
    private val schedulerProvider: SchedulerProvider,
    private val appAnalytics: AppAnalytics
) : BasePresenter2<ChannelItem, EpgProgramItem>() {
    /**
     * parentalSubscription, stateSubscription and periodicUpdateSubscription are set in
     * subscribeToUpdates and disposed only in destroy, so they outlive release().
     */
    private var parentalSubscription: Disposable? = null
    private var stateSubscription: Disposable? = null
    private var epgSubscription: Disposable? = null
    private var periodicUpdateSubscription: Disposable? = null

    /**
     * Per-channel work: release() disposes these and sets them to null.
     */
    private var downloadSubscription: Disposable? = null
    private var pendingSubscription: Disposable? = null
    /**
     * The bundle currently shown in listView. It is disposed before a new one replaces it in
     * bindBundle, and again in release.
     */
    private var currentBundle: ListProgramBundle? = null
    private var selectedChannel: ChannelItem? = null

    /**
     * Receiver for genre entries in the channel list, set through setOnGenreSelected. Genre taps
     * do nothing beyond closing the navigation while it is null.
     */
    private var onGenreSelected: ((Genre) -> Unit)? = null

    private fun applyArrowMargin() {
        // Reserves room at the header's right edge. clearArrowMargin sets it back to 0 whenever
        // the program list or the paid-channel stage takes that side, and start or onItemDeselect
        // restore it.
        navigationView.headerInteractor.setRightMargin(navigationView.resources.getDimensionPixelOffset(R.dimen.default_menu_margin_for_arrow))
    }

    private fun clearArrowMargin() {
        navigationView.headerInteractor.setRightMargin(0)
    }

    @SuppressLint("CheckResult")
    private fun loadProgramList(item: ChannelItem) {
        // A channel without an id has no program list, so nothing loads and the loading indicator
        // stays hidden.
        if (item.id == null) return

        listView.showLoading()
        val timer = ElapsedTimeLogger(tag)
        // The bundle arrives on the main thread. On error the list is emptied, and it is shown
        // only if the user has not closed it in the meantime.
        downloadSubscription = mainInteractor.getListEpgItemForChannel(item)
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ bundle ->
                    bindBundle(bundle)
                    timer.logElapsed("Download EpgList")
                }) { error ->
                    Log.e(tag, "Download EpgList failed", error)
                    listView.setItems(emptyList())
                    if (listView.isOpened()) {
                        listView.showList()
                    }
                }

    }

    private fun resetView() {
        listView.open()
    }

    private fun bindBundle(bundle: ListProgramBundle) {
        // Disposes the previous bundle first so its position stream stops before the new one is
        // bound.
        currentBundle?.dispose()
        currentBundle = bundle

        listView.setItems(bundle.getEpgListItems())

        // Gives the pagination the bundle so it can page further programs of the same channel.
        listView.pagination?.let {
            (it as EpgPagination).setProgramBundle(bundle)
        }

        // The initial selection comes from the latest cached positions, and the playing row wins
        // unless it is -1. For example, playing 3 and live 7 select row 3, while playing -1 and
        // live 7 select row 7.
        bundle.positionUpdates.value?.let {
            if (it.playingPosition != -1)
                selectChannelPosition(it.playingPosition)
            else
                selectChannelPosition(it.livePosition)
        }

        // Shows and focuses the list only if it is still open, since the download may finish after
        // the user has left it.
        if (listView.isOpened()) {
            listView.showList()
            listView.requestFocus()
        }

        // Follows later position changes with the same playing-over-live rule. It moves the
        // selector only when the target row differs from the current one.
        epgSubscription = bundle.positionUpdates
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                        onNext = {
                            val pos = if (it.playingPosition != -1) it.playingPosition else it.livePosition
                            if (listView.selectorManager.selectedPosition != pos) {
                                listView.selectorManager.selectPosition(pos)
                                listView.selectorManager.showSelected()
                            }
                        })
    }

    // Marks the playing (or live) program row; -1 leaves the list without a selection
    private fun selectChannelPosition(position: Int) {
        // Every call first sets state 5. A position of -1 leaves it there, and a real position is
        // selected and then switched to state 2.
        listView.selectorManager.state = 5
        if (position == -1) {
            listView.selectorManager.state = 5
        } else {
            listView.selectorManager.selectPosition(position)
            listView.selectorManager.state = 2
        }
    }

    /** The category level (id 0) shrinks to its icons, making room for the panels right of the channels. */
    private fun collapseCategories() {
        (navigationView.findViewById<ViewGroup>(0) as? ExpandableListDrawer<*>)?.let {
            if (it.isOpened())
                it.close()
        }
    }

    /**
     * Uses the same shrink-and-expand steps as onItemFocus, but shows the stage with "channel_id"
     * instead of a program list. The item's id must be non-null here, or the !! throws.
     */
    private fun openPaidChannel(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>){
        menuView.setType(TypeVisibleContent.Type.SHORT)
        collapseCategories()
        stageController.open()
        stageController.reset()
        stageController.setData(Bundle().apply {
            putInt("channel_id", item.id!!)
        })

        selectorManager.setExpandedItem(item)
        selectorManager.state = 4
        selectedChannel = item
        clearArrowMargin()
        viewHolder.dismiss()
    }

    private fun subscribeToUpdates() {
        // Program changes and parental-access changes both redraw every row with a payload. The
        // adapter therefore gets a partial change notification rather than a full rebind.
        stateSubscription = mainInteractor.epgHolder.currentProgramsObservable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe { menuView.adapter.notifyItemRangeChanged(0, menuView.adapter.itemCount, NoOpPayload()) }

        parentalSubscription = parentalControlManager.observeAccessGranted()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe { menuView.adapter.notifyItemRangeChanged(0, menuView.adapter.itemCount, NoOpPayload()) }

        // When the interactor reports a channel change, the highlight moves only while the menu is
        // open. Otherwise the new channel is picked up by setSelectedItem in start().
        periodicUpdateSubscription = mainInteractor.currentChannelUpdate
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe {
                if (menuView.isOpened()) {
                    menuView.setSelectedItem(it)
                    menuView.selectItem(it, true)
                }
            }
    }

    /**
     * Marks the current channel before subscribing, so that later updates start from the correct
     * selection.
     */
    override fun start() {
        applyArrowMargin()
        menuView.showAll()
        menuView.setSelectedItem(mainInteractor.currentChannel)
        menuView.selectorManager.state = 2
        subscribeToUpdates()
    }

    /**
     * refresh and reset do the same teardown and set state 4. refresh then clears the selection,
     * while reset moves focus back to the list.
     */
    override fun refresh() {
        release()
        menuView.selectorManager.state = 4
        menuView.resetSelection()
    }

    override fun reset() {
        release()
        menuView.selectorManager.state = 4
        menuView.focusList()
    }

    /**
     * Undoes the per-channel state opened by onItemFocus, bindBundle and openPaidChannel, bringing
     * the menu back to full width with the side panels closed. The long-lived subscriptions are
     * left running.
     */
    fun release() {
        menuView.setType(TypeVisibleContent.Type.FULL)
        stageController?.close()
        listView.pagination?.onReset()
        listView.close()
        currentBundle?.dispose()
        epgSubscription.disposeQuietly()
        epgSubscription = null

        downloadSubscription.disposeQuietly()
        downloadSubscription = null


        pendingSubscription.disposeQuietly()
        pendingSubscription = null
    }

    /**
     * Adds the three long-lived subscriptions to release(), so after this no stream touches the
     * views.
     */
    override fun destroy() {
        release()
        stateSubscription.disposeQuietly()
        stateSubscription = null

        parentalSubscription.disposeQuietly()
        parentalSubscription = null

        periodicUpdateSubscription.disposeQuietly()
        periodicUpdateSubscription = null
    }

    override fun stop() {}

    override fun onItemClick(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>) {
        // Genre entries are handled the same way in click, select and focus: the navigation closes
        // and only the callback runs.
        if (item is GenreChannelAdapter){
            navigationView.close()
            onGenreSelected?.invoke(item.genre)
            return
        }

        // A click while a program list is open first tears it down, so the new channel does not
        // inherit the old bundle.
        if (listView.isOpened()) {
            release()
        }

        if (item.isPaidChannel) {
            openPaidChannel(item, viewHolder, selectorManager)
            return
        }

        viewHolder.setSelected(true)

        // A second click on the already selected channel tunes to it and closes the navigation. A
        // first click selects and tunes but keeps the menu open.
        if (item == selectorManager.selectedItem) {
            mainInteractor.selectChannel(item)
            navigationView.close()
        }
        else {
            selectorManager.selectItem(item)
            mainInteractor.selectChannel(item)
        }
    }

    override fun onItemSelect(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>) {
        if (item is GenreChannelAdapter){
            navigationView.close()
            onGenreSelected?.invoke(item.genre)
            return
        }

        if (item.isPaidChannel) {
            openPaidChannel(item, viewHolder, selectorManager)
            return
        }

        // Unlike onItemClick, this compares against the interactor's current channel rather than
        // the selector's selected item. Selecting the channel already playing closes both menus.
        if (item == mainInteractor.currentChannel) {
            mainInteractor.selectChannel(item)
            menuView.close()
            navigationView.close()
        }
        else {
            selectorManager.selectItem(item)
            viewHolder.setSelected(true)
            mainInteractor.selectChannel(item)
        }

    }

    /**
     * Expands the focused channel and opens its program list beside it. The analytics event fires
     * only when the list was closed, so moving focus between channels while it is open is not
     * counted again.
     */
    override fun onItemFocus(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>) {
        if (item is GenreChannelAdapter){
            navigationView.close()
            onGenreSelected?.invoke(item.genre)
            return
        }

        menuView.setType(TypeVisibleContent.Type.SHORT)
        collapseCategories()
        selectorManager.setExpandedItem(item)
        selectorManager.state = 4
        selectedChannel = item

        if (!listView.isOpened()) {
            appAnalytics.viewListEpg()
            resetView()
        }

        menuView.dim()
        listView.requestFocus()

        loadProgramList(item)

        clearArrowMargin()
    }

    override fun onItemDeselect(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>) {
        // Collapses the expanded channel, redraws the selected row and drops the per-channel
        // state. It then restores the arrow margin and the full menu that onItemFocus removed.
        if (selectorManager.hasExpandedItem()) {
            selectorManager.dismissItem()
            selectorManager.selectedItem?.let {
                selectorManager.refreshItem(it)
            }
            release()
        }
        selectorManager.setExpandedItem(null)
        viewHolder.start2()

        applyArrowMargin()

        menuView.showAll()
    }

    override fun updateItemState(item: ChannelItem, viewHolder: TitledItemHolder<ChannelItem>, selectorManager: SelectionController<ChannelItem>) {
        // Row look is chosen in priority order: expanded first, then selected, then every other
        // row.
        if (item == selectorManager.expandedItem) {
            viewHolder.dismiss()
        }
        else if (item == selectorManager.selectedItem) {
            viewHolder.reset()
        }
        else {
            viewHolder.release()
        }
    }

    fun setOnGenreSelected(block: ((Genre) -> Unit)?) {
        onGenreSelected = block
    }

    companion object {
        private val tag = ChannelPresenter::class.java.simpleName
    }
}
