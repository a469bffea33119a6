/*
 * Shows the channels of one category in a list and keeps the rows, the focused channel and a
 * neighbouring tab in step with EPG, parental-control, favorites and blocked-channel streams.
 * setActive shows a loading state and polls every 200 ms until the interactor has channels for the
 * current category. It then fills the list, highlights the current channel and calls subscribeAll
 * to start the live row refreshes. Favorites and blocked updates add or remove rows only while
 * that kind of category is shown. release disposes all six subscriptions and clears the state, and
 * it also runs whenever an item is focused.
 */
package com.lorranix.ngtv.ui.portraitmenu.presenters

import app.tabs.TabAdapterCallback
import app.focus.SelectionController
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.categories.BlockedCategory
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.categories.FavoritesCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import extensions.disposeQuietly
import extensions.isNotNull
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.logging.Logger
import media.item.TitledItemHolder
import adapter2.NoOpPayload
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class ChannelPresenterPort(
    mainInteractor: ChannelMenuInteractor,
    parentalControlManager: ParentalControlManager,
    actionToOpen: TabAdapterCallback,
    schedulerProvider: SchedulerProvider
) :
    BaseListPresenter<ChannelItem>() {
    val tag: String? = ChannelPresenterPort::class.simpleName
    private val interactor: ChannelMenuInteractor
    private var epgSubscription: Disposable? = null
    private var parentalSubscription: Disposable? = null
    private var periodicListSubscription: Disposable? = null
    private var categoryTimerSubscription: Disposable? = null
    private var favoritesSubscription: Disposable? = null
    private var blockedSubscription: Disposable? = null
    private val parentalControlManager: ParentalControlManager
    private val actionToOpen: TabAdapterCallback
    /**
     * Last channel chosen by the user or pushed by currentChannelUpdate; it is compared against to
     * drop repeated emissions and is read when EPG programs change to refresh the tab lock.
     */
    private var currentItem: ChannelItem? = null

    /**
     * Resolved in setActive and replaced by interactor.selectedCategory on every poll tick; the
     * favorites and blocked handlers test its type.
     */
    private var currentCategory: Category? = null
    private val schedulerProvider: SchedulerProvider

    init {
        interactor = mainInteractor
        this.parentalControlManager = parentalControlManager
        this.actionToOpen = actionToOpen
        this.schedulerProvider = schedulerProvider
    }

    /**
     * Needs selectionList to be set. It is called from the poll once channels are listed, and the
     * poll is disposed right after, so it runs once per activation.
     */
    private fun subscribeAll() {


        epgSubscription = interactor
            .epgHolder
            .currentProgramsObservable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {

                // Notifies every row with a payload so each row redraws its current program
                // without a full data-set change.
                selectionList!!.adapter.notifyItemRangeChanged(
                    0, selectionList!!.adapter.itemCount, NoOpPayload()
                )

            }
        parentalSubscription =
            parentalControlManager.observeAccessGranted().subscribeOn(schedulerProvider.io())
                .observeOn(
                    schedulerProvider.ui()
                ).subscribe {

                // Same full-range refresh when parental access changes, so rows showing locked
                // state are redrawn.
                selectionList!!.adapter.notifyItemRangeChanged(
                    0, selectionList!!.adapter.itemCount, NoOpPayload()
                )

            }
        periodicListSubscription =
            interactor.currentChannelUpdate.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { item: ChannelItem ->
                    if (item != currentItem) {
                        currentItem = item
                        updateItem(item, true)
                    }
                }
    }

    override fun onItemSelected(
        item: ChannelItem,
        viewHolder: TitledItemHolder<ChannelItem>,
        selectorManager: SelectionController<ChannelItem>
    ) {
        // Setting currentItem before selectChannel means that, if the interactor echoes this
        // channel on currentChannelUpdate, the echo is skipped by the equality check in
        // subscribeAll.
        currentItem = item
        interactor.selectChannel(item)
        updateItem(item, false)
    }

    override fun onItemFocused(
        item: ChannelItem,
        viewHolder: TitledItemHolder<ChannelItem>,
        selectorManager: SelectionController<ChannelItem>
    ) {

        // Hands the focused channel to tab 2, then tears down this presenter's subscriptions and
        // state.
        actionToOpen.onItemUpdate(2, item)
        release()


    }

    /**
     * Tab 2 is enabled only for a channel with an id that has EPG data or is paid. For example, an
     * id with no EPG that is paid gives enabled; a null id gives disabled whatever else holds.
     */
    fun updateItemLock(channelItem: ChannelItem) {
        tabContainer.setTabEnabled(
            2,
            channelItem.id != null && (interactor.epgHolder.hasEpgForChannel(channelItem) || channelItem.isPaidChannel)
        )
    }

    override fun setActive(active: Boolean) {
        super.setActive(active)
        // A Category chosen earlier on this page wins; otherwise the interactor's selected
        // category is used.
        currentCategory =
            if (selectedItem.isNotNull() && selectedItem is Category) selectedItem as Category else interactor.selectedCategory
        selectionList!!.showLoading()
        // Each program change redraws the whole list and rechecks the tab-2 lock for the current
        // channel; release removes this listener.
        interactor.epgHolder.setProgramsListener(object : EpgHolder.ProgramsListener {
            override fun onProgramsChanged() {
                selectionList!!.adapter.notifyDataSetChanged()
                val item = currentItem
                if (item != null) {
                    updateItemLock(item)
                }
            }
        })
        // Polls until the current category has channels, then shows them and stops polling.
        val categoryTimerObservable = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        // The first tick fires at once (delay 0), so channels that are already loaded appear
        // without waiting 200 ms.
        categoryTimerSubscription = categoryTimerObservable
            .subscribe({
                if (currentCategory != null) {

                    val channelItems = interactor.getChannelsByCategory(currentCategory!!)

                    // A null or empty result leaves the loading state and keeps polling.
                    if (channelItems != null && !channelItems.isEmpty()) {
                        tabContainer.tabChangeListener.onTabIconChanged(currentCategory!!.name)
                        selectionList!!.setItems(interactor.getChannelsByCategory(currentCategory!!))

                        // Highlights the channel the interactor reports as current, if any.
                        val channelItem: ChannelItem? = interactor.currentChannel
                        if (channelItem != null) {
                            updateItem(channelItem, true)
                        }
                        subscribeAll()

                        selectionList!!.showList()
                        // Stops polling after the first non-empty category, so the list is filled
                        // only once.
                        disposeQuietly(categoryTimerSubscription)

                    }
                }
                // Runs on every tick, so if the category checked first had no channels, later
                // ticks use the interactor's selection instead.
                currentCategory = interactor.selectedCategory
            }, { error -> Logger.log(tag + "+" + error) })
        // With debounce, only the last update in a 200 ms burst gets through. A false flag removes
        // the channel and a true flag adds it, but only while favorites are shown; otherwise only
        // that row is redrawn.
        favoritesSubscription = interactor.favoriteChannelsUpdate
            .subscribeOn(schedulerProvider.io())
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe({ pair: Pair<ChannelItem, Boolean> ->

                if (!pair.second && currentCategory is FavoritesCategory) {
                    selectionList!!.adapter.removeItem(pair.first)
                    // Removing the last favorite sends tab 0 an empty placeholder and releases
                    // this presenter, as if leaving the page.
                    if (selectionList!!.adapter.itemCount == 0) {

                        actionToOpen.onItemUpdate(
                            0,
                            Any()
                        )
                        release()

                    }
                } else if (pair.second && currentCategory is FavoritesCategory) {
                    selectionList!!.adapter.addItem(pair.first)
                } else {
                    selectionList!!.adapter.notifyItemChanged(selectionList!!.adapter.indexOf(pair.first))
                }
            }, { error: Throwable ->
                Logger.log(
                    tag + "+" + error
                )
            })
        // Same handling as favorites, applied while a blocked category is shown.
        blockedSubscription = interactor.blockedChannelsUpdate
            .subscribeOn(schedulerProvider.io())
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe({ pair: Pair<ChannelItem, Boolean> ->

                if (!pair.second && currentCategory is BlockedCategory) {
                    selectionList!!.adapter.removeItem(pair.first)
                    if (selectionList!!.adapter.itemCount == 0) {

                        actionToOpen.onItemUpdate(
                            0,
                            Any()
                        )
                        release()

                    }
                } else if (pair.second && currentCategory is BlockedCategory) {
                    selectionList!!.adapter.addItem(pair.first)
                } else {
                    selectionList!!.adapter.notifyItemChanged(selectionList!!.adapter.indexOf(pair.first))
                }
            }, { error: Throwable ->
                Logger.log(
                    tag + "+" + error
                )
            })
    }

    /**
     * Removes the channel tab, disposes every subscription, clears the selection, item and
     * category, and detaches the EPG listener. Each field is nulled so that the next setActive
     * starts from a clean state.
     */
    override fun release() {
        tabContainer.tabChangeListener.onTabRemoved(tv.hls.omegatv.box.R.string.tab_channel)

        disposeQuietly(epgSubscription)
        epgSubscription = null
        disposeQuietly(parentalSubscription)
        parentalSubscription = null
        disposeQuietly(periodicListSubscription)
        periodicListSubscription = null
        disposeQuietly(categoryTimerSubscription)
        categoryTimerSubscription = null
        selectedItem = null
        currentItem = null
        disposeQuietly(favoritesSubscription)
        favoritesSubscription = null
        disposeQuietly(blockedSubscription)
        blockedSubscription = null
        currentCategory = null
        interactor.epgHolder.setProgramsListener(null)
    }

    /** The channel page is left for another tab: everything it holds is released. */
    fun deactivateChannels() = release()
}
