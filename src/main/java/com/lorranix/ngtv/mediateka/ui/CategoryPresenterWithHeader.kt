/*
 * Shows the channel-category list in a navigation drawer and, when the mediateka or renvoria
 * features are on, puts extra categories at the top of it. It also fills a child drawer with
 * either channels or mediateka genres, and the genres load asynchronously. onStart builds the
 * extra categories before the base presenter starts. The select, click and focus callbacks each
 * decide whether an external open listener takes the category, whether the child drawer is hidden,
 * or whether updateChildData fills it. One Disposable tracks the current genre load and is
 * disposed before each new load and on stop. setRecyclerView must be called before onStart,
 * because otherwise onStart returns without starting the base presenter.
 */
package com.lorranix.ngtv.mediateka.ui

import android.view.View
import android.view.ViewGroup
import extensions.disposeQuietly
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.categories.DividerCategory
import com.lorranix.ngtv.data.models.categories.MediaAndTbCategory
import com.lorranix.ngtv.renvoria.RenvoriaCategory
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.share.isContainerFor
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import app.prefs2.AppPreferences
import io.reactivex.disposables.Disposable
import tv.hls.omegatv.box.R
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import app.drawer.ExpandableListDrawer
import app.platform.ResourceProvider
import app.ui.categories.ChannelCategoryPresenter
import media.item.TitledItemHolder
import app.focus.SelectionController

/**
 * Category presenter with a header and extra categories for mediateka and renvoria.
 */
class CategoryPresenterWithHeader(
    interactor: ChannelMenuInteractor,
    private val featuresManager: FeatureChecker,
    val resourceProvider: ResourceProvider,
    private val appStorage: AppPreferences,
    private val mediatekaInteractor: MediatekaController,
    val dialogManager: MediatekaDialogManager2
) : ChannelCategoryPresenter(interactor) {

    /**
     * Holds the pending genre request. It is replaced by each mediateka load and disposed on stop
     * or when a channel category loads.
     */
    private var disposable: Disposable? = null
    private var categoryRecyclerView: ExpandableListDrawer<Category>? = null
    /**
     * These defaults return false, so until a listener is set each category is handled inside the
     * drawer.
     */
    private var mediatekaOpenListener: () -> Boolean = { false }
    private var renvoriaOpenListener: () -> Boolean = { false }

    /**
     * Each category is created once on first use and reused by every onStart. refreshCategoryNames
     * overwrites the names later.
     */
    private val mediaAndTbCategory: MediaAndTbCategory by lazy {
        MediaAndTbCategory(resourceProvider.getStringRes(R.string.mediateka_name))
    }
    private val renvoriaCategory: RenvoriaCategory by lazy {
        RenvoriaCategory(resourceProvider.getStringRes(R.string.renvoria_category_name))
    }
    private val dividerCategory: DividerCategory by lazy {
        DividerCategory()
    }

    /**
     * Focus starts blocked on the header list. onFocusMove unblocks it only when focus moves up
     * from outside the list.
     */
    fun setRecyclerView(recyclerView: ExpandableListDrawer<Category>?) {
        categoryRecyclerView = recyclerView
        categoryRecyclerView?.apply {
            isFocusable = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * The listener returns true when it has handled opening renvoria. The navigation drawer then
     * closes instead of showing the category's children.
     */
    fun setRenvoriaOpenListener(listener: () -> Boolean) {
        renvoriaOpenListener = listener
    }

    fun setMediatekaOpenListener(listener: () -> Boolean) {
        mediatekaOpenListener = listener
    }

    /**
     * Disposing stops a pending genre load from touching the drawer after stop. Focus is blocked
     * again, so the next start begins outside the header list.
     */
    override fun onStop() {
        disposable?.disposeQuietly()
        categoryRecyclerView?.apply {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        super.onStop()
    }

    override fun onStart() {
        if (categoryRecyclerView == null) return
        // With both features off, setItems is never called and the header list keeps whatever it
        // had.
        if (!featuresManager.isFeatureEnabled(FeatureFlags.MEDIATEKA) &&
            !featuresManager.isFeatureEnabled(FeatureFlags.RENVORIA)
        ) {
            super.onStart()
            return
        }
        val list = mutableListOf<Category>()
        // Each add goes to index 0, so the final order is renvoria, mediateka, divider, with the
        // divider always last.
        list.add(0, dividerCategory)
        // Example: with both features on and auth set, the list is [renvoria, mediateka, divider].
        // With only mediateka on, it is [mediateka, divider].
        if (featuresManager.isFeatureEnabled(FeatureFlags.MEDIATEKA)) {
            list.add(0, mediaAndTbCategory)
        }
        if (featuresManager.isFeatureEnabled(FeatureFlags.RENVORIA)) {
            val enableAuth = appStorage.getBoolean(AppPreferences.megogoAuthEnabledKey)
            // Renvoria is listed only when its feature is on and the auth preference is set.
            if (enableAuth) {
                list.add(0, renvoriaCategory)
            }
        }
        categoryRecyclerView?.setItems(list)
        super.onStart()
    }

    /**
     * The drawer's context is used when it has one, and the resource provider otherwise. This lets
     * the names be re-read after the list was built.
     */
    fun refreshCategoryNames() {
        mediaAndTbCategory.name = navigationDrawer.context?.getString(R.string.mediateka_name)
            ?: resourceProvider.getStringRes(R.string.mediateka_name)
        renvoriaCategory.name = navigationDrawer.context?.getString(R.string.renvoria_category_name)
            ?: resourceProvider.getStringRes(R.string.renvoria_category_name)
    }

    /**
     * Fills the child drawer for one category. Mediateka genres are fetched asynchronously and
     * each is converted to a channel item; other categories read their channels synchronously from
     * the interactor.
     */
    private fun updateChildData(
        viewHolder: TitledItemHolder<Category>,
        category: Category
    ) {
        drawer.show()

        if (category is MediaAndTbCategory) {
            disposable?.disposeQuietly()
            // The holder is cleared and the drawer emptied when the request subscribes. doFinally
            // refreshes the holder after either success or error.
            disposable = mediatekaInteractor.getListGenreExtended()
                .doOnSubscribe {
                    viewHolder.clear()
                    drawer.setItems(listOf())
                }
                .doFinally {
                    viewHolder.refresh()
                }
                .map { list ->
                    list.map {
                        Genre.toChannel(it, navigationDrawer.context)
                    }
                }
                .doOnSuccess {
                    drawer.setItems(it)
                    // An empty list is shown as is, with no item selected.
                    it.lastOrNull()?.let { last -> drawer.setSelectedItem(last) }
                }
                .subscribe(
                    {},
                    {
                        // Retry calls updateChildData again with the same holder and category,
                        // which starts a new subscription. Close closes the whole navigation
                        // drawer.
                        dialogManager.showError(
                            it,
                            resourceProvider.getStringRes(R.string.retry) to {
                                updateChildData(viewHolder, category)
                            },
                            resourceProvider.getStringRes(R.string.close) to {
                                navigationDrawer.close()
                            }
                        )
                    }
                )
        } else {
            // The genre load is also disposed here, so a late genre result cannot replace this
            // channel list.
            disposable?.disposeQuietly()
            drawer.setItems(interactor.getChannelsByCategory(category))
            drawer.setSelectedItem(interactor.currentChannel)
        }
    }

    /**
     * The title and selected category are updated before the open listeners are asked. If a
     * listener handles the item, no child data is loaded.
     */
    override fun onItemSelected(
        item: Category,
        viewHolder: TitledItemHolder<Category>,
        selectorManager: SelectionController<Category>
    ) {
        selectorManager.expandWith(item, viewHolder)
        navigationDrawer.getHeaderInteractor().setTitle(item.name)
        interactor.updateSelectedCategory(item)
        if (item is RenvoriaCategory && renvoriaOpenListener.invoke()) {
            navigationDrawer.close()
            return
        } else if (item is MediaAndTbCategory && mediatekaOpenListener.invoke()) {
            navigationDrawer.close()
            return
        }
        updateChildData(viewHolder, item)
        contentDrawer.showAll()
    }

    override fun onItemClick(
        item: Category,
        viewHolder: TitledItemHolder<Category>,
        selectorManager: SelectionController<Category>
    ) {
        // Only renvoria is checked on click; mediateka falls through to the normal expand.
        if (item is RenvoriaCategory && renvoriaOpenListener.invoke()) {
            navigationDrawer.close()
            return
        }
        // After expanding, the child drawer is opened if needed, filled and focused at its start,
        // and the content drawer is closed.
        selectorManager.expandWith(item, viewHolder)
        selectorManager.setState(4)

        if (!drawer.isOpened()) {
            drawer.open()
        }
        drawer.showAll()
        drawer.focusStart()
        interactor.updateSelectedCategory(item)
        contentDrawer.close()
    }

    override fun onItemFocused(
        item: Category,
        viewHolder: TitledItemHolder<Category>,
        selectorManager: SelectionController<Category>
    ) {
        // Renvoria has no child list, so the drawer is hidden and the arrow margin is dropped.
        if (item is RenvoriaCategory) {
            navigationDrawer.getHeaderInteractor().setRightMargin(0)
            drawer.hide()
        } else {
            drawer.show()
            navigationDrawer.getHeaderInteractor().setRightMargin(
                navigationDrawer.resources.getDimensionPixelOffset(R.dimen.default_menu_margin_for_arrow)
            )
            // suppressSelection skips exactly one load and is then reset. The focus event after
            // that loads normally.
            if (!suppressSelection) {
                updateChildData(viewHolder, item)
            } else {
                suppressSelection = false
            }
        }
        navigationDrawer.getHeaderInteractor().setTitle(item.name)
        selectorManager.collapseExpanded()
        viewHolder.start2()
    }

    /**
     * The header margin is reset to 0, the same as when renvoria is focused.
     */
    override fun onClose() {
        drawer.close()
        navigationDrawer.getHeaderInteractor().setRightMargin(0)
    }

    /**
     * Moving focus up from a view outside the header list unblocks the list and focuses its end.
     * Moving down from inside the list blocks it again and focuses the start of the content
     * drawer. Both moves need at least one item in the list.
     */
    override fun onFocusMove(direction: Int, opend: View) {
        if (direction == View.FOCUS_UP && categoryRecyclerView.countItems() > 0) {
            val items = categoryRecyclerView

            if (items != null && !items.isContainerFor(opend)) {
                items.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                items.focusEnd()
                return
            }
        }
        if (direction == View.FOCUS_DOWN && categoryRecyclerView.countItems() > 0) {
            val items = categoryRecyclerView

            if (items != null && items.isContainerFor(opend)) {
                items.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                contentDrawer?.focusStart()
            }
        }
    }

    /**
     * Returns 0 when the list or its adapter is null, so the focus checks above skip an unset or
     * empty list.
     */
    private fun <T> ExpandableListDrawer<T>?.countItems() = this?.adapter?.itemCount ?: 0
}
