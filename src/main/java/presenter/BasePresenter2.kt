package presenter

import app.drawer.ContentListener
import app.drawer.ExpandableListDrawer
import app.epg.EpgProgramItem
import app.focus.ExpandStateListener
import app.focus.SelectionController
import com.lorranix.ngtv.ui.channelmenu.infotelecast.ViewInfoTelecast
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer
import media.item.TitledItemHolder

/**
 * Base of the channel-menu presenters (ChannelPresenter, EpgPresenter): holds the drawer levels that
 * ChannelMenuPresenter hands over (the list of Item rows, the EPG list, the telecast info and the
 * paid-content panel, and the drawer itself) and turns the levels' events into the hooks below.
 * Item is the type of this presenter's own rows, Sub the type its rows open into. Every hook does
 * nothing unless the presenter overrides it.
 */
abstract class BasePresenter2<Item, Sub> {

    /** The list whose rows this presenter handles (set by setChannelList). */
    protected lateinit var menuView: ExpandableListDrawer<Item>

    /** The EPG list (set by setEpgList). */
    protected lateinit var listView: ExpandableListDrawer<EpgProgramItem>

    /** The telecast info panel shown beside the EPG list (set by setTelecastView). */
    protected lateinit var detailView: ViewInfoTelecast

    /** The paid-content panel opened for a paid channel (set by setPaidContentView). */
    protected lateinit var stageController: InfoPaidContentViewNew

    /** The whole multi-level drawer (set by setDrawer). */
    protected lateinit var navigationView: MultiLevelNavigationDrawer

    protected val drawer: MultiLevelNavigationDrawer
        get() = navigationView

    /** The panel laid over the lists: the telecast info. */
    protected val overlay: ViewInfoTelecast
        get() = detailView

    fun setChannelList(list: ExpandableListDrawer<Item>) {
        menuView = list
    }

    fun setEpgList(list: ExpandableListDrawer<EpgProgramItem>) {
        listView = list
    }

    fun setTelecastView(view: ViewInfoTelecast) {
        detailView = view
    }

    fun setPaidContentView(view: InfoPaidContentViewNew) {
        stageController = view
    }

    fun setDrawer(drawer: MultiLevelNavigationDrawer) {
        navigationView = drawer
    }

    /** True while the program list opened from a row is shown. */
    fun isDetailsOpen(): Boolean = this::listView.isInitialized && listView.isOpened()

    /** Closes the opened program list and gives focus back to the rows. */
    fun closeDetails() {
        reset()
    }

    // Hooks of the level holding this presenter's rows.
    open fun start() {}
    open fun refresh() {}
    open fun reset() {}
    open fun destroy() {}
    open fun stop() {}

    // Hooks of the EPG level and of the telecast panel.
    open fun onScreenShown() {}
    open fun closeView() {}
    open fun onReturnToList() {}
    open fun onDestroy() {}
    open fun onUpdate() {}

    // Row hooks, in the two forms the presenters use.
    open fun onItemClick(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onItemSelect(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onItemFocus(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onItemDeselect(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun updateItemState(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}

    open fun onExpandItem(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onFocusItem(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onLoseFocusItem(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onItemSelected(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}
    open fun onItemLongClick(item: Item, viewHolder: TitledItemHolder<Item>, selectorManager: SelectionController<Item>) {}

    /**
     * Row events of this presenter's list. ExpandableRecyclerView reports focus leaving a row as
     * onItemExpanded, the expanding direction (right) as onItemCollapsed, Enter as onItemSelected,
     * a click as onItemDeselected and focus gained as onItemFocused. Each goes to the hook of either
     * form that the presenters give it: expand opens the row's next level, focus gained closes it.
     */
    private val rowListener = object : ExpandStateListener<Item> {
        override fun onItemExpanded(item: Item, holder: TitledItemHolder<Item>, controller: SelectionController<Item>) {
            updateItemState(item, holder, controller)
            onLoseFocusItem(item, holder, controller)
        }

        override fun onItemCollapsed(item: Item, holder: TitledItemHolder<Item>, controller: SelectionController<Item>) {
            onItemFocus(item, holder, controller)
            onExpandItem(item, holder, controller)
        }

        override fun onItemSelected(item: Item, holder: TitledItemHolder<Item>, controller: SelectionController<Item>) {
            onItemSelect(item, holder, controller)
            this@BasePresenter2.onItemSelected(item, holder, controller)
        }

        override fun onItemDeselected(item: Item, holder: TitledItemHolder<Item>, controller: SelectionController<Item>) {
            onItemClick(item, holder, controller)
            onItemLongClick(item, holder, controller)
        }

        override fun onItemFocused(item: Item, holder: TitledItemHolder<Item>, controller: SelectionController<Item>) {
            onItemDeselect(item, holder, controller)
            onFocusItem(item, holder, controller)
        }
    }

    /** Events of the level holding this presenter's rows. */
    private val levelListener = object : ContentListener.ItemListener<Item> {
        override fun onOpen() = start()
        override fun onClose() = destroy()
        override fun onRefresh() = refresh()
        override fun onFocusLost() = stop()
    }

    /** Events of the EPG level. */
    private val epgLevelListener = object : ContentListener.ItemListener<EpgProgramItem> {
        override fun onOpen() = onScreenShown()
        override fun onClose() = closeView()
        override fun onRefresh() = onUpdate()
        override fun onReturnBack() = reset()
        override fun onFocusLost() = onDestroy()
    }

    /** Events of the telecast panel. Its closing is not handed on: the hooks that react close the panel. */
    private val telecastListener = object : ContentListener.ItemListener<Sub> {
        override fun onReturnBack() = onReturnToList()
    }

    fun getChannelCallback(): ContentListener.ItemListener<Item> = levelListener

    fun getChannelActionListener(): ExpandStateListener<Item> = rowListener

    fun getEpgCallback(): ContentListener.ItemListener<EpgProgramItem> = epgLevelListener

    fun getEpgActionListener(): ExpandStateListener<Item> = rowListener

    fun getTelecastListener(): ContentListener.ItemListener<Sub> = telecastListener
}
