package base

import android.view.View
import app.drawer.ContentListener
import app.drawer.ExpandableListDrawer
import app.focus.ExpandStateListener
import app.focus.SelectionController
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer
import media.item.TitledItemHolder

/**
 * Base of the presenters that drive the first two levels of a multi-level drawer: the category
 * list (drawerNavigator, Category rows) and the list it opens (presenterDrawer, Item rows), inside
 * the whole drawer (multiLevelDrawer). ChannelMenuPresenter hands the three over (setCategoryList,
 * setChannelList, setDrawer) and builds the category list with categoryActionListener and
 * categoryCallback, the item list with channelCallback. Those turn the lists' events into the
 * hooks below; every hook does nothing unless a presenter overrides it.
 *
 * Row events of the category list (ExpandableRecyclerView):
 * - a row is selected (focus pushed in the expand direction, or the adapter reports it) ->
 *   onItemSelected, which by default is onCategorySelected;
 * - Enter on a row -> onCategoryEntered;
 * - a click on a row -> onItemClick, which by default is onCategoryActivated;
 * - a row gains focus -> onItemFocused, which by default is onCategoryFocused;
 * - a row loses focus -> onCategoryUnfocused.
 *
 * Level events: the category list opening/closing -> onShow/onHide, focus searched out of it ->
 * onFocusMove, back out of it -> onDismiss; focus leaving the item list back toward the categories
 * -> onOpen, the item list closing -> onStop. expand/collapse (the menu's flings) -> onOpen/onClose,
 * update (the menu refilled its lists) -> onStart.
 */
abstract class BaseDrawerPresenter<C, I> {

    /** The whole multi-level drawer (set by setDrawer / attachDrawer). */
    protected lateinit var multiLevelDrawer: MultiLevelNavigationDrawer

    /** The category list, level 0 (set by setCategoryList). */
    protected lateinit var drawerNavigator: ExpandableListDrawer<C>

    /** The list the categories open into, level 1 (set by setChannelList). */
    protected lateinit var presenterDrawer: ExpandableListDrawer<I>

    /** multiLevelDrawer, under the name the Mediateka presenter uses. */
    protected val navigationDrawer: MultiLevelNavigationDrawer
        get() = multiLevelDrawer

    /** presenterDrawer, under the name the Mediateka presenter uses. */
    protected val drawer: ExpandableListDrawer<I>
        get() = presenterDrawer

    /** drawerNavigator, under the name the Mediateka presenter uses. */
    protected val contentDrawer: ExpandableListDrawer<C>
        get() = drawerNavigator

    fun setCategoryList(list: ExpandableListDrawer<C>) {
        drawerNavigator = list
    }

    fun setChannelList(list: ExpandableListDrawer<I>) {
        presenterDrawer = list
    }

    fun setDrawer(drawer: MultiLevelNavigationDrawer) {
        attachDrawer(drawer)
    }

    open fun attachDrawer(multiLevelNavigationDrawer: MultiLevelNavigationDrawer) {
        multiLevelDrawer = multiLevelNavigationDrawer
    }

    /** The menu has refilled its lists: the presenter starts over on them. */
    fun update() {
        onStart()
    }

    /** True while the category list is open. */
    fun isExpanded(): Boolean = drawerNavigator.isOpened()

    /** Opens the category list (a backward fling). */
    fun expand() {
        onOpen()
    }

    /** Closes the category list (a forward fling). */
    fun collapse() {
        onClose()
    }

    // Presenter and level hooks.
    open fun onStart() {}
    open fun onStop() {}
    open fun onShow() {}
    open fun onHide() {}
    open fun onOpen() {}
    open fun onClose() {}
    open fun onDismiss() {}
    open fun onFocusMove(direction: Int, focused: View) {}

    // Category row hooks.
    open fun onCategorySelected(item: C, viewHolder: TitledItemHolder<C?>, selectorManager: SelectionController<C?>) {}
    open fun onCategoryEntered(item: C, viewHolder: TitledItemHolder<C?>, selectorManager: SelectionController<C?>) {}
    open fun onCategoryActivated(item: C, viewHolder: TitledItemHolder<C?>, selectorManager: SelectionController<C?>) {}
    open fun onCategoryFocused(item: C, viewHolder: TitledItemHolder<C?>, selectorManager: SelectionController<C?>) {}
    open fun onCategoryUnfocused(item: C, viewHolder: TitledItemHolder<C?>, selectorManager: SelectionController<C?>) {}

    // The same row hooks in the form the Mediateka presenter overrides; each defaults to its
    // onCategory* counterpart.
    open fun onItemSelected(item: C, viewHolder: TitledItemHolder<C>, selectorManager: SelectionController<C>) {
        onCategorySelected(item, nullableHolder(viewHolder), nullableController(selectorManager))
    }

    open fun onItemClick(item: C, viewHolder: TitledItemHolder<C>, selectorManager: SelectionController<C>) {
        onCategoryActivated(item, nullableHolder(viewHolder), nullableController(selectorManager))
    }

    open fun onItemFocused(item: C, viewHolder: TitledItemHolder<C>, selectorManager: SelectionController<C>) {
        onCategoryFocused(item, nullableHolder(viewHolder), nullableController(selectorManager))
    }

    // Same objects: only the declared nullability of the row type differs.
    @Suppress("UNCHECKED_CAST")
    private fun nullableHolder(holder: TitledItemHolder<C>): TitledItemHolder<C?> = holder as TitledItemHolder<C?>

    @Suppress("UNCHECKED_CAST")
    private fun nullableController(controller: SelectionController<C>): SelectionController<C?> =
        controller as SelectionController<C?>

    /**
     * Row events of the category list. ExpandableRecyclerView reports a selected row as
     * onItemCollapsed, Enter as onItemSelected, a click as onItemDeselected, focus gained as
     * onItemFocused and focus lost as onItemExpanded.
     */
    val categoryActionListener: ExpandStateListener<C> = object : ExpandStateListener<C> {
        override fun onItemCollapsed(item: C, holder: TitledItemHolder<C>, controller: SelectionController<C>) {
            this@BaseDrawerPresenter.onItemSelected(item, holder, controller)
        }

        override fun onItemSelected(item: C, holder: TitledItemHolder<C>, controller: SelectionController<C>) {
            onCategoryEntered(item, nullableHolder(holder), nullableController(controller))
        }

        override fun onItemDeselected(item: C, holder: TitledItemHolder<C>, controller: SelectionController<C>) {
            onItemClick(item, holder, controller)
        }

        override fun onItemFocused(item: C, holder: TitledItemHolder<C>, controller: SelectionController<C>) {
            this@BaseDrawerPresenter.onItemFocused(item, holder, controller)
        }

        override fun onItemExpanded(item: C, holder: TitledItemHolder<C>, controller: SelectionController<C>) {
            onCategoryUnfocused(item, nullableHolder(holder), nullableController(controller))
        }
    }

    /** Events of the category level. */
    val categoryCallback: ContentListener.ItemListener<C> = object : ContentListener.ItemListener<C> {
        override fun onOpen() = onShow()
        override fun onClose() = onHide()
        override fun onFocusSearch(direction: Int, focused: View) = onFocusMove(direction, focused)
        override fun onReturnBack() = onDismiss()
    }

    /** Events of the level the categories open into. */
    val channelCallback: ContentListener.ItemListener<I> = object : ContentListener.ItemListener<I> {
        override fun onFocusSearch(direction: Int, focused: View) {
            // Focus heading back to the categories: they are opened before it gets there.
            if (direction == View.FOCUS_LEFT) this@BaseDrawerPresenter.onOpen()
        }

        override fun onClose() = onStop()
    }

    /** categoryActionListener, under the name the Mediateka menu uses. */
    val actionListener: ExpandStateListener<C>
        get() = categoryActionListener

    /** categoryCallback, under the name the Mediateka menu uses. */
    val parentDrawerListener: ContentListener.ItemListener<C>
        get() = categoryCallback
}
