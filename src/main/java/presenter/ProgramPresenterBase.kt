package presenter

import android.view.View
import app.drawer.ContentListener
import app.drawer.ExpandableListDrawer
import app.focus.SelectionController
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.mediateka.ui.views.MediatekaView
import media.item.TitledItemHolder

/**
 * Base of the Mediateka list presenters (GenrePresenter, MediatekaProgramPresenter). It holds what
 * MediatekaPresenter hands over (the MediatekaView, the list whose rows this presenter handles
 * (parent), the list those rows fill (child), the program detail view (content) and the callback
 * that updates the grid header) and turns the events of these views into the hooks below.
 * P is the type of the parent's rows, C the type of the child's rows. Every hook does nothing
 * unless the presenter overrides it.
 */
abstract class ProgramPresenterBase<P, C> {

    /** The list whose rows this presenter handles (attachParent). */
    protected lateinit var parent: ExpandableListDrawer<P>

    /** The list filled from the parent's rows (attachGridView). */
    protected lateinit var child: ExpandableListDrawer<C>

    /** The program detail view opened from a row (attachDetailView). */
    protected lateinit var content: ProgramDetailView

    private var view: MediatekaView? = null

    /**
     * Arguments: title, visibility, alpha, sort enabled, filter enabled; a null argument leaves
     * that header property as it is.
     */
    private var headerCallback: Function5<String?, Boolean?, Float?, Boolean?, Boolean?, Unit>? = null

    /** The detail view, or null while none is attached. */
    protected val stageController: ProgramDetailView?
        get() = if (this::content.isInitialized) content else null

    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            onViewDetached()
        }
    }

    fun attachView(mediatekaView: MediatekaView) {
        view?.removeOnAttachStateChangeListener(detachListener)
        view = mediatekaView
        mediatekaView.addOnAttachStateChangeListener(detachListener)
    }

    fun mediatekaView(): MediatekaView? = view

    fun getMediatekaView(): MediatekaView? = view

    fun setGridContentHeaderCallback(callback: Function5<String?, Boolean?, Float?, Boolean?, Boolean?, Unit>?) {
        headerCallback = callback
    }

    fun updateCallback(): Function5<String?, Boolean?, Float?, Boolean?, Boolean?, Unit>? = headerCallback

    fun getHeaderListener(): Function5<String?, Boolean?, Float?, Boolean?, Boolean?, Unit>? = headerCallback

    open fun attachParent(drawer: ExpandableListDrawer<P>?) {
        if (drawer != null) parent = drawer
    }

    /** The genre list of the Mediateka screen is this presenter's parent. */
    fun attachListView(drawer: ExpandableListDrawer<P>?) {
        attachParent(drawer)
    }

    /** The program grid that the parent's rows fill. */
    fun attachGridView(drawer: ExpandableListDrawer<C>?) {
        if (drawer != null) child = drawer
    }

    /** The program grid is this presenter's own list. */
    fun bindGridView(drawer: ExpandableListDrawer<P>?) {
        attachParent(drawer)
    }

    fun attachDetailView(detailView: ProgramDetailView?) {
        if (detailView != null) content = detailView
    }

    // Hooks of the parent level (contentListener).
    open fun beforeOpenParent() {}
    open fun onDestroy() {}
    open fun onFocusGained() {}
    open fun onActivated() {}
    open fun onStop() {}
    open fun onRestore() {}
    open fun onSortRequested() {}
    open fun showContent() {}
    open fun closeContent() {}

    // Hooks of the child level (headerListener).
    open fun onHide() {}

    // Hooks of the detail view (detailListener).
    open fun onSubLevelOpened() {}
    open fun onSubLevelClosed() {}
    open fun hideContent() {}

    /** The Mediateka view left the window. */
    open fun onViewDetached() {}

    /** Closes this presenter's own list. */
    open fun closeDrawer() {}

    // Row hooks of the parent, in the two forms the presenters use.
    open fun onItemSelected(item: P?, holder: TitledItemHolder<P>?, itemController: SelectionController<P>?) {}
    open fun onItemActivated(item: P?, holder: TitledItemHolder<P>?, itemController: SelectionController<P>?) {}
    open fun onItemClicked(item: P?, holder: TitledItemHolder<P>?, itemController: SelectionController<P>?) {}
    open fun onItemDeselected(item: P?, holder: TitledItemHolder<P>?, itemController: SelectionController<P>?) {}
    open fun onItemChecked(item: P?, holder: TitledItemHolder<P>?, itemController: SelectionController<P>?) {}

    open fun onItemClick(item: P, viewHolder: TitledItemHolder<P>, selectorManager: SelectionController<P>) {}
    open fun onItemLongClick(item: P, viewHolder: TitledItemHolder<P>, selectorManager: SelectionController<P>) {}
    open fun onItemFocused(item: P, viewHolder: TitledItemHolder<P>, selectorManager: SelectionController<P>) {}
    open fun onItemUnfocused(item: P, viewHolder: TitledItemHolder<P>, selectorManager: SelectionController<P>) {}
    open fun onItemCollapsed(item: P, viewHolder: TitledItemHolder<P>, selectorManager: SelectionController<P>) {}

    /**
     * Row events of the parent (see ItemSelectionListener for what each event means): a click goes
     * to onItemClicked/onItemClick, Enter to onItemActivated/onItemLongClick, a new selected row to
     * onItemSelected/onItemCollapsed, focus gained to onItemDeselected/onItemFocused and focus lost
     * to onItemChecked/onItemUnfocused.
     */
    val selectionListener: ItemSelectionListener<P> = object : ItemSelectionListener<P> {
        override fun onItemDeselected(item: P, holder: TitledItemHolder<P>, controller: SelectionController<P>) {
            onItemClicked(item, holder, controller)
            onItemClick(item, holder, controller)
        }

        override fun onItemSelected(item: P, holder: TitledItemHolder<P>, controller: SelectionController<P>) {
            onItemActivated(item, holder, controller)
            onItemLongClick(item, holder, controller)
        }

        override fun onItemCollapsed(item: P, holder: TitledItemHolder<P>, controller: SelectionController<P>) {
            this@ProgramPresenterBase.onItemSelected(item, holder, controller)
            this@ProgramPresenterBase.onItemCollapsed(item, holder, controller)
        }

        override fun onItemFocused(item: P, holder: TitledItemHolder<P>, controller: SelectionController<P>) {
            this@ProgramPresenterBase.onItemDeselected(item, holder, controller)
            this@ProgramPresenterBase.onItemFocused(item, holder, controller)
        }

        override fun onItemExpanded(item: P, holder: TitledItemHolder<P>, controller: SelectionController<P>) {
            onItemChecked(item, holder, controller)
            onItemUnfocused(item, holder, controller)
        }
    }

    /**
     * Events of the parent level. The drawer calls onOpen before it shows itself, hence
     * beforeOpenParent.
     */
    val contentListener: ContentListener.ItemListener<P> = object : ContentListener.ItemListener<P> {
        override fun onOpen() {
            beforeOpenParent()
            showContent()
        }

        override fun onClose() {
            onDestroy()
            closeContent()
        }

        override fun onFocusGained() {
            this@ProgramPresenterBase.onFocusGained()
            onActivated()
        }

        override fun onFocusLost() {
            onStop()
        }

        override fun onReturnBack() {
            onRestore()
        }

        override fun onExpandRequested() {
            onSortRequested()
        }
    }

    /**
     * Events of the child level: focus going back from it to the parent hides it behind the parent.
     * Its getter has another JVM name, as getHeaderListener() is the header callback.
     */
    @get:JvmName("getChildLevelListener")
    val headerListener: ContentListener.ItemListener<C> = object : ContentListener.ItemListener<C> {
        override fun onReturnBack() {
            onHide()
        }
    }

    /**
     * Events of the detail view: it opens as a sub-level over the list, and its back action returns
     * to the list.
     */
    val detailListener: ContentListener.ItemListener<MediatekaProgram> =
        object : ContentListener.ItemListener<MediatekaProgram> {
            override fun onOpen() {
                onSubLevelOpened()
                hideContent()
            }

            override fun onReturnBack() {
                onSubLevelClosed()
                showContent()
            }
        }
}
