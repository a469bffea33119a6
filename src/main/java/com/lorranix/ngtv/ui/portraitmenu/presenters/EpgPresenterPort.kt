/*
 * Loads the programme guide for one channel through the interactor, shows it in the inherited
 * selection list and keeps the selection on the playing or live programme. beforeShowPage picks a
 * channel, listens for current-channel changes and calls downloadAndSetDataToChild. A non-empty
 * result goes to setupProgramBundle, which fills the list and pagination and follows position
 * updates. reset disposes the bundle and all three subscriptions, recomputes tab 2 and clears the
 * selected item and channelItem; showDefaultState runs reset and then notifies the tab callback.
 * Selecting a catch-up programme plays it, and focusing a programme passes it to the callback
 * under index 3.
 */
package com.lorranix.ngtv.ui.portraitmenu.presenters

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.ListProgramBundle
import com.lorranix.ngtv.ui.channelmenu.epg.EpgPagination
import app.epg.EpgProgramItem
import app.logging.AppLogging
import extensions.disposeQuietly
import extensions.isNotNull
import app.focus.SelectionController
import io.reactivex.Single
import media.item.TitledItemHolder
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider
import app.tabs.TabAdapterCallback
import tv.hls.omegatv.box.R
import java.util.concurrent.TimeUnit

class EpgPresenterPort(
    private val interactor: ChannelMenuInteractor,
    private val actionToOpen: TabAdapterCallback,
    private val schedulerProvider: SchedulerProvider
) : BaseListPresenter<EpgProgramItem>() {

    /**
     * Вспомогательная переменная. Задает список программ.
     */
    private var programBundle: ListProgramBundle? = null

    /**
     * Last channel pushed by currentChannelUpdate. A downloaded guide enables tab 2 only when its
     * channel equals this one, and reset uses it to recompute tab 2 before clearing it.
     */
    private var channelItem: ChannelItem? = null

    /**
     * Each subscription is disposed before it is replaced, so at most one of each kind is active
     * at a time.
     */
    private var setupSubscription: Disposable? = null
    private var beforeShowSubscription: Disposable? = null
    private var downloadSubscription: Disposable? = null

    private fun setupProgramBundle(bundle: ListProgramBundle) {
        // The previous bundle is disposed before the new one takes its place.
        programBundle?.dispose()
        programBundle = bundle
        selectionList.setItems(bundle.getEpgListItems())
        (selectionList.pagination as EpgPagination?)?.setProgramBundle(bundle)
        // The playing position wins, and -1 means none, so it falls back to live: playing -1 and
        // live 5 selects 5. If both are -1, selectProgramPosition ignores the value.
        bundle.positionUpdates.getValue()?.let {
            if (it.playingPosition != -1) {
                selectProgramPosition(it.playingPosition)
            } else {
                selectProgramPosition(it.livePosition)
            }
        }


        setupSubscription.disposeQuietly()
        setupSubscription = bundle.positionUpdates
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy { changes ->
                val pos = if (changes.playingPosition != -1) changes.playingPosition else changes.livePosition
                // The same choice is made for later updates, but the selector moves only when the
                // position differs from the current one. For example, with 4 selected, an update
                // with playing -1 and live 5 moves it to 5.
                if (pos != -1 && selectionList.selectorManager.selectedPosition != pos) {
                    selectionList.selectorManager.selectPosition(pos)
                    selectionList.selectorManager.showSelected()
                }
            }

    }

    private fun showDefaultState() {
        reset()
        // Index 1 goes to the callback with an empty Any payload.
        actionToOpen.onItemUpdate(1, Any())
    }


    /**
     * A true result redraws the whole adapter so the row markers follow the new playing programme.
     * Errors are only reported.
     */
    private fun tryPlayProgram(program: Program) {
        interactor.playProgram(program)
            .subscribe({ r ->
                if (r) selectionList.adapter.notifyDataSetChanged()
            }, { AppLogging.getErrorReporter().reportError(it) })
    }

    private fun selectProgramPosition(targetPosition: Int) {
        // -1 means no position and is ignored. Otherwise the item is selected, activated and
        // passed to selectItem.
        if (targetPosition != -1) {
            selectionList.selectorManager.selectPosition(targetPosition)
            selectionList.selectorManager.activateSelected()
            selectionList.selectItem(selectionList.selectorManager.getSelectedItem(), true)
        }
    }


    private fun downloadAndSetDataToChild(channel: ChannelItem) {
        // A channel with a null id returns before the loading state is shown.
        channel.id ?: return

        selectionList.showLoading()
        // Disposing the earlier download means a reply for a previously requested channel cannot
        // overwrite this one.
        downloadSubscription.disposeQuietly()

        downloadSubscription = interactor.getListEpgItemForChannel(channel)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // A null or empty guide resets the presenter through showDefaultState.
                    if (it.getEpgListItems().isNullOrEmpty()) {
                        showDefaultState()
                    } else {
                        setupProgramBundle(it)
                        selectionList.showList()

                        tabContainer.tabChangeListener.onTabTitleChanged(channel.name)
                        tabContainer.setItemEnabled(
                            2,
                            channel == channelItem
                        )
                        // Clearing selectedItem makes later currentChannelUpdate emissions reload
                        // the guide, and makes the next beforeShowPage fall back to
                        // interactor.currentChannel.
                        selectedItem = null
                    }
                },
                {
                    // при ошибке загрузки показываем состояние по умолчанию
                    showDefaultState()
                }
            )
    }

    /**
     * Tab 2 is re-enabled from epgHolder for the last channel before channelItem is cleared. When
     * channelItem is already null, tab 2 is left unchanged.
     */
    fun reset() {
        tabContainer.tabChangeListener.onTabSelected(R.string.tab_program)
        selectionList.pagination?.onReset()

        programBundle?.dispose()

        setupSubscription.disposeQuietly()
        setupSubscription = null

        downloadSubscription.disposeQuietly()
        downloadSubscription = null

        beforeShowSubscription.disposeQuietly()
        beforeShowSubscription = null

        selectedItem = null

        if (channelItem != null) {
            tabContainer.setItemEnabled(2, interactor.epgHolder.hasEpgForChannel(channelItem!!))
        }

        channelItem = null
    }


    fun updateCurrentPlayingProgram() {
        // After a one-second delay, positions are recomputed on the main thread. The new positions
        // then reach the positionUpdates subscription, which moves the selector.
        Single.just(true)
            .subscribeOn(schedulerProvider.io())
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.mainThread())
            .doOnSuccess { programBundle?.refreshPositions() }
            .subscribe()
    }

    override fun beforeShowPage(active: Boolean) {
        // показываем текущий выбранный канал,
        // если выбранный элемент пустой показываем текущий просматриваемы канал
        val channel: ChannelItem = if (selectedItem.isNotNull() && selectedItem is ChannelItem) {
            selectedItem as ChannelItem
        } else {
            (interactor.currentChannel ?: run {
                showDefaultState()
                return
            })
        }

        beforeShowSubscription.disposeQuietly()
        // Each emission is recorded as channelItem, but reloads the guide only while no item is
        // selected.
        beforeShowSubscription = interactor.currentChannelUpdate
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe { currentChannel ->
                if (selectedItem == null) {
                    downloadAndSetDataToChild(currentChannel)
                }
                channelItem = currentChannel

            }

        // The chosen channel is loaded at once, without waiting for an emission.
        downloadAndSetDataToChild(channel)
    }

    override fun onItemSelected(item: EpgProgramItem, viewHolder: TitledItemHolder<EpgProgramItem>, selectorManager: SelectionController<EpgProgramItem>) {
        // Only programmes with catch-up are played. A null programme does nothing.
        if (item.isCatchUpAvailable()) {
            item.getProgram()?.let {
                tryPlayProgram(it)
                updateItem(item, false)
            }
        }

    }

    override fun onItemFocused(item: EpgProgramItem, viewHolder: TitledItemHolder<EpgProgramItem>, selectorManager: SelectionController<EpgProgramItem>) {
        item.getProgram()?.let {
            // Index 3 carries the focused programme to the tab callback.
            actionToOpen.onItemUpdate(3, it)
        }

    }

    /** The programme page is left for another tab: its guide and subscriptions are dropped. */
    fun deactivatePrograms() = reset()

    /** A catch-up started from the telecast info: the playing programme is marked again. */
    fun refreshCurrentProgram() = updateCurrentPlayingProgram()
}
