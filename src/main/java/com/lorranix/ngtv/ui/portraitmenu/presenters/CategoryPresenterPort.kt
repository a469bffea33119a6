/*
 * Shows the channel categories in the portrait menu list and keeps the list in step with favorites
 * and blocked-channel changes. beforeShowPage fills the list from the interactor, polling until
 * the data is ready, and starts two update subscriptions. Selecting a category stores it as the
 * default, opens it and switches the tab. releaseSubscriptions then clears the list and stops all
 * three streams.
 */
package com.lorranix.ngtv.ui.portraitmenu.presenters

import app.tabs.TabAdapterCallback
import com.lorranix.ngtv.data.models.categories.BlockedCategory
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.categories.FavoritesCategory
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import extensions.disposeQuietly
import extensions.isNotNull
import extensions.isNull
import media.item.TitledItemHolder
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider
import app.focus.SelectionController

class CategoryPresenterPort(
    private val interactor: ChannelMenuInteractor,
    private val actionToOpen: TabAdapterCallback,
    private val schedulerProvider: SchedulerProvider
) : BaseListPresenter<Category>() {

    /**
     * Three handles are kept so releaseSubscriptions can stop the poll and both update streams;
     * each is nulled after disposal.
     */
    private var pageLoadDisposable: Disposable? = null
    private var blockedDisposable: Disposable? = null
    private var favoritesDisposable: Disposable? = null

    override fun  beforeShowPage(active: Boolean ) {
        var listCategory = interactor.categories
        if (!listCategory.isNullOrEmpty() && !interactor.defaultCategory.isNull())
            showItems(listCategory!!, interactor.defaultCategory!!)
        else {
            parent.showLoading()
            // Poll until the categories and the default category are available
            pageLoadDisposable =
                Observable.interval(0, 200, TimeUnit.MILLISECONDS).subscribeOn(schedulerProvider.background())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe {
                        // The interval fires at once and then every 200 ms, and it is disposed on
                        // the first tick that finds a non-empty list and a default category, so
                        // showItems runs once per poll.
                        listCategory = interactor.categories
                        if (!listCategory.isNullOrEmpty() && interactor.defaultCategory.isNotNull()) {
                            showItems(listCategory!!, interactor.defaultCategory!!)
                            pageLoadDisposable.disposeQuietly()
                        }
                    }
        }

        // Debounced by 200 ms so a burst of changes gives one check; the list is reloaded only
        // when update.second disagrees with whether a FavoritesCategory is shown, for example
        // second true with none present.
        favoritesDisposable = interactor.favoriteChannelsUpdate.subscribeOn(schedulerProvider.background())
            .debounce(200, TimeUnit.MILLISECONDS).observeOn(schedulerProvider.mainThread())
            .subscribeBy(onNext = { update ->
                val favoritesCategory =
                    parent.adapter.data.firstOrNull { it is FavoritesCategory }
                if (update.second && favoritesCategory == null || !update.second && favoritesCategory != null) {
                    parent.setItems(interactor.categories)
                }
            })

        // The same presence check for BlockedCategory; && binds tighter than ||, so each side
        // pairs the flag with its matching presence test.
        blockedDisposable = interactor.blockedChannelsUpdate.subscribeOn(schedulerProvider.background())
            .debounce(200, TimeUnit.MILLISECONDS).observeOn(schedulerProvider.mainThread())
            .subscribeBy(onNext = { update ->
                val blockedCategory =
                    parent.adapter.data.firstOrNull { it is BlockedCategory }
                if (update.second && blockedCategory == null || !update.second && blockedCategory != null) {
                    parent.setItems(interactor.categories)
                }
            })
    }

    fun releaseSubscriptions()
    {
        // Clearing the adapter and selectedItem means the next beforeShowPage starts from an empty
        // list.
        parent.adapter.clear()
        pageLoadDisposable.disposeQuietly()
        pageLoadDisposable=null
        blockedDisposable.disposeQuietly()
        blockedDisposable=null
        favoritesDisposable.disposeQuietly()
        favoritesDisposable=null
        selectedItem=null
    }

    override fun onItemSelected(
        item: Category,
        viewHolder: TitledItemHolder<Category>,
        selectorManager: SelectionController<Category>
    ) {
        interactor.defaultCategory = item
        // Passes 1 and the chosen category to the tab callback, then sets the tab title to the
        // category name before the subscriptions are released.
        actionToOpen.onItemUpdate(1, item)
        tabContainer.tabChangeListener.onTabChanged(item.name)
        releaseSubscriptions()
    }

    fun showItems(
        items: List<Category>,
        selectedItem: Category
    ) {
        // The list is cleared before it is refilled, and updateItem then marks the given category
        // as selected.
        parent.clearItems()
        parent.setItems(items)
        updateItem(selectedItem, true)
    }

    /** The category page is left for another tab: its subscriptions and items are dropped. */
    fun deactivateCategories() = releaseSubscriptions()
}
