/*
 * Drives the media library program drawer: focus, click and touch-mode events update the drawer's
 * selection controller, store the item's root program in the MediatekaController and send the
 * chosen program to the content pane. A click or long click expands the item, sets selector state
 * 1 and then loads the program, which ends in state 2. The header listener receives true when
 * content is shown or a sub-level closes, and false when content is hidden or a sub-level opens.
 * attachParent adds a touch-mode listener to the drawer that unregisterTouchListener removes.
 */
package com.lorranix.ngtv.mediateka.ui.programs

import android.view.View
import android.view.ViewTreeObserver
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import app.drawer.ExpandableListDrawer
import app.focus.SelectionController
import media.item.TitledItemHolder
import presenter.ProgramPresenterBase
import presenter.scrollToItem
import tv.hls.omegatv.box.R

class MediatekaProgramPresenter(private val interactorMediateka: MediatekaController) :
    ProgramPresenterBase<MediatekaProgram, MediatekaProgram>() {
    private var active = true
    override fun onSubLevelOpened() {
        getMediatekaView()?.headerInteractor?.enterSubLevel()
        getHeaderListener()?.invoke(null, false, null, null, null)
    }

    /**
     * Reverses onSubLevelOpened: the header leaves the sub-level, gets the library title back and
     * is reported as shown, and only then is the content pane closed.
     */
    override fun onSubLevelClosed() {
        getMediatekaView()?.headerInteractor?.exitSubLevel()
        getMediatekaView()?.headerInteractor?.setTitle(R.string.mediateka_name)
        getHeaderListener()?.invoke(null, true, null, null, null)

        content.close()
    }

    override fun onItemCollapsed(
        mediateka: MediatekaProgram,
        viewHolder: TitledItemHolder<MediatekaProgram>,
        selectorManager: SelectionController<MediatekaProgram>
    ) {
    }

    /**
     * Selects and scrolls to the program the controller holds, in state 2, so returning to this
     * presenter restores the earlier choice.
     */
    override fun onActivated() {
        active = true
        parent.selectorManager.selectItem(interactorMediateka.getSelectedProgram())
        parent.selectorManager.setState(2)
        parent.scrollToItem(interactorMediateka.getSelectedProgram())
    }

    // No-op.
    fun clearSelection() {
    }

    /**
     * Kept in a field so that the same instance added in attachParent can be removed in
     * unregisterTouchListener.
     */
    private val touchModeListener =
        ViewTreeObserver.OnTouchModeChangeListener { inTouchMode ->
            onTouchModeChanged(
                this,
                inTouchMode
            )
        }

    /**
     * Entering touch mode shows the whole list and clears any expanded or selected item. In both
     * modes every item is rebound so that it repaints in the new state.
     */
    private fun onTouchModeChanged(presenter: MediatekaProgramPresenter, inTouchMode: Boolean) {
        if (inTouchMode) {
            //hide selection
            presenter.parent.showAll()
            presenter.parent.selectorManager.collapseExpanded()
            presenter.parent.selectorManager.clearSelection()
        }
        //paint items in new state
        presenter.parent.adapter.notifyItemRangeChanged(0, presenter.parent.adapter.itemCount)

    }

    override fun onItemClick(
        mediateka: MediatekaProgram,
        viewHolder: TitledItemHolder<MediatekaProgram>,
        selectorManager: SelectionController<MediatekaProgram>
    ) {
        interactorMediateka.setProgram(mediateka.rootProgram)
        selectorManager.expandWith(mediateka, viewHolder)
        selectorManager.setState(1)
        loadProgram(mediateka)
    }


    /**
     * The list is dimmed and the content is reset before setData on each call, and start runs only
     * when the content is not already active. The item is then selected again in state 2.
     */
    fun loadProgram(mediateka: MediatekaProgram) {
        parent.dim()
        content.reset()


        if (!content.isActive())
            content.start()
        content.setData(mediateka)
        parent.selectorManager.selectItem(mediateka)
        parent.selectorManager.setState(2)


    }

    override fun attachParent(drawer: ExpandableListDrawer<MediatekaProgram>?) {
        super.attachParent(drawer)
        drawer?.viewTreeObserver?.addOnTouchModeChangeListener(touchModeListener)
    }

    override fun onItemLongClick(
        mediateka: MediatekaProgram,
        viewHolder: TitledItemHolder<MediatekaProgram>,
        selectorManager: SelectionController<MediatekaProgram>
    ) {
        onItemClick(mediateka, viewHolder, selectorManager)
    }

    /**
     * Losing focus dims the list and releases the holder. onItemFocused reverses this and also
     * stores the item's root program in the controller.
     */
    override fun onItemUnfocused(
        mediateka: MediatekaProgram,
        viewHolder: TitledItemHolder<MediatekaProgram>,
        selectorManager: SelectionController<MediatekaProgram>
    ) {
        parent.dim()
        viewHolder.release()
    }

    override fun onItemFocused(
        mediateka: MediatekaProgram,
        viewHolder: TitledItemHolder<MediatekaProgram>,
        selectorManager: SelectionController<MediatekaProgram>
    ) {
        viewHolder.start2()
        parent.showAll()
        interactorMediateka.setProgram(mediateka.rootProgram)
        selectorManager.selectItem(mediateka)
    }


    fun unregisterTouchListener() {
        active = false
        parent?.viewTreeObserver?.removeOnTouchModeChangeListener((touchModeListener))
    }

    override fun hideContent() {
        parent.hide()
        getHeaderListener()?.invoke(null, false, null, null, null)
    }

    /**
     * Does nothing while the drawer is closed, so the header is only reported as shown together
     * with a visible drawer.
     */
    override fun showContent() {
        if (parent.isOpened) {
            parent.show()
            getHeaderListener()?.invoke(null, true, null, null, null)
            parent.showAll()
        }
    }

    /**
     * Turns a sort request into a click on the header's sort button, but only when that button is
     * visible.
     */
    override fun onSortRequested() {
        getMediatekaView()?.headerGridDrawer?.headerSortButton?.also {
            if (it.visibility == View.VISIBLE)
                it.performClick()
        }
    }

    override fun closeContent() {
        content?.close()
    }

    override fun closeDrawer() {
        parent.close()
    }

}
