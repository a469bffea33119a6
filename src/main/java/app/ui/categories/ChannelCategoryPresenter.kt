/*
 * Coordinates a two-level drawer: a category list (drawerNavigator) and a channel list
 * (presenterDrawer). The ChannelMenuInteractor supplies channels per category, the current channel
 * and the selected category. Focusing or selecting a category fills the channel list and the
 * header title. Activating or entering one opens the channel list, focuses its start and dims the
 * categories. onOpen and onHide restore the expansion to the interactor's selected category.
 */
package app.ui.categories

import base.BaseDrawerPresenter
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer
import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderInteractor
import media.item.TitledItemHolder
import app.focus.SelectionController as SelectorManager

open class ChannelCategoryPresenter(
    protected val interactor: ChannelMenuInteractor
) :
    BaseDrawerPresenter<Category, ChannelItem>() {

    /**
     * onOpen sets this flag so that the next onCategoryFocused keeps the current channel list
     * instead of reloading it. That call also clears the flag, so only one reload is skipped.
     */
    protected var suppressSelection: Boolean = false

    override fun onCategorySelected(
        item: Category,
        viewHolder: TitledItemHolder<Category?>,
        selectorManager: SelectorManager<Category?>
    ) {
        selectorManager.expandWith(item, viewHolder)
        interactor.updateSelectedCategory(item)
        multiLevelDrawer.headerInteractor.setTitle(item.name)
        presenterDrawer.setItems(interactor.getChannelsByCategory(item))
        presenterDrawer.selectedItem = interactor.currentChannel
        drawerNavigator.showAll()
    }

    override fun onCategoryEntered(
        item: Category,
        viewHolder: TitledItemHolder<Category?>,
        selectorManager: SelectorManager<Category?>
    ) {
        // Entering a category runs exactly the activation path.
        onCategoryActivated(item, viewHolder, selectorManager)
    }

    override fun onCategoryActivated(
        item: Category,
        viewHolder: TitledItemHolder<Category?>,
        selectorManager: SelectorManager<Category?>
    ) {
        selectorManager.expandWith(item, viewHolder)
        // Uses the same state value that onCategoryUnfocused sets for the expanded item.
        selectorManager.setState(4)
        // The channel drawer is opened only if it is closed, so a repeated activation just
        // refocuses it.
        if (!presenterDrawer.isOpened)
            presenterDrawer.open()
        interactor.updateSelectedCategory(item)
        presenterDrawer.focusStart()
        drawerNavigator.dim()
        presenterDrawer.showAll()
    }

    override fun onCategoryFocused(
        item: Category,
        viewHolder: TitledItemHolder<Category?>,
        selectorManager: SelectorManager<Category?>
    ) {
        // When the flag is set, the channel list keeps its contents, but the title, collapse and
        // start2 below still run.
        if (!suppressSelection) {
            presenterDrawer.setItems(interactor.getChannelsByCategory(item))
            presenterDrawer.selectedItem = interactor.currentChannel
        } else
            suppressSelection = false
        multiLevelDrawer.headerInteractor.setTitle(item.name)
        selectorManager.collapseExpanded()
        viewHolder.start2()
    }

    override fun onCategoryUnfocused(
        item: Category,
        viewHolder: TitledItemHolder<Category?>,
        selectorManager: SelectorManager<Category?>
    ) {
        // Leaving the expanded category keeps it marked (dismiss) and records it again as
        // selected; leaving any other category returns its row to neutral (release).
        if (item == selectorManager.expandedItem) {
            viewHolder.dismiss()
            selectorManager.setState(4)
            interactor.updateSelectedCategory(item)
        } else
            viewHolder.release()
    }

    override fun onShow() {
        multiLevelDrawer.headerInteractor.show()
    }

    override fun onHide() {
        multiLevelDrawer.headerInteractor.hide()
        // Re-expands the interactor's selected category, so hiding restores it even if a different
        // category had focus.
        drawerNavigator.selectorManager.expandedItem = interactor.selectedCategory
        drawerNavigator.selectorManager.expandItem(interactor.selectedCategory)
    }

    override fun onClose() {
        drawerNavigator.close()
    }

    override fun onOpen() {
        suppressSelection = true
        if (!drawerNavigator.isOpened)
            drawerNavigator.open()
        drawerNavigator.showAll()
        presenterDrawer.dim()
        // Outside touch mode the category list takes focus and its selection is reset. In touch
        // mode the selected category is expanded directly and the channel list drops focus.
        if (!drawerNavigator.isInTouchMode) {
            drawerNavigator.selectorManager.expandedItem = interactor.selectedCategory
            drawerNavigator.requestFocus()
            drawerNavigator.resetSelection()
        } else {
            drawerNavigator.selectorManager.expandedItem = interactor.selectedCategory
            drawerNavigator.selectorManager.expandItem(interactor.selectedCategory)
            presenterDrawer.clearFocus()
        }
    }

    override fun attachDrawer(multiLevelNavigationDrawer: MultiLevelNavigationDrawer) {
        super.attachDrawer(multiLevelNavigationDrawer)
        multiLevelNavigationDrawer.headerInteractor.setOnHeaderViewClickListener(
            object : HeaderInteractor.OnHeaderViewClickListener {
                override fun onHeaderClick() {
                    if (drawerNavigator.isOpened)
                        drawerNavigator.close()
                    else {
                        // Refreshes the channel list, then follows the same path as onOpen, which
                        // also sets suppressSelection.
                        presenterDrawer.notifyRefresh()
                        this@ChannelCategoryPresenter.onOpen()
                    }
                }

                override fun onBackClick() {
                    // Back closes the whole multi-level drawer, not just the category list.
                    multiLevelNavigationDrawer.close()
                }
            })
    }

    override fun onDismiss() {
        presenterDrawer.close()
    }
}
