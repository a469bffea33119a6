/*
 * Handles item events of the EPG program list. Expanding an item shows its program in the detail
 * view and dims the list; focusing another item or returning to the list closes that view and
 * undims the list. Selecting or long-pressing a catch-up item asks the interactor to play it. The
 * selection controller passed with each event records which item is expanded, and the presenter
 * keeps it in step with the detail view.
 */
package com.lorranix.ngtv.ui.channelmenu.epg

import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import app.epg.EpgProgramItem
import app.epg.program
import app.focus.SelectionController
import media.item.TitledItemHolder
import app.logging.AppLogging
import app.logging.Logger
import presenter.BasePresenter2

class EpgPresenter(
        private val interactor: ChannelMenuInteractor,
        private val appAnalytics: AppAnalytics) : BasePresenter2<EpgProgramItem, Program>() {

    private val tag = EpgPresenter::class.java.simpleName

    override fun onExpandItem(item: EpgProgramItem,
                              viewHolder: TitledItemHolder<EpgProgramItem>,
                              selectorManager: SelectionController<EpgProgramItem>) {
        Logger.debug(tag, String.format("onExpandItem [%s]", item.program?.title))
        // Focus is cleared even when the item is already expanded; the early return then skips
        // re-showing the detail and a second analytics event.
        listView.findFocus()?.clearFocus()
        if (item == selectorManager.expandedItem) {
            return
        }
        // The old item is collapsed before the new one is recorded, so collapseExpanded acts on
        // the previous item.
        selectorManager.collapseExpanded()
        viewHolder.dismiss()
        selectorManager.expandedItem = item
        // Same state value that onReturnToList sets when going back to the list.
        selectorManager.state = 4
        item.program?.let { detailView.setData(it) }
        listView.dim()
        detailView.show()
        appAnalytics.viewDetailEpg()
    }

    override fun onFocusItem(
            item: EpgProgramItem,
            viewHolder: TitledItemHolder<EpgProgramItem>,
            selectorManager: SelectionController<EpgProgramItem>) {
        Logger.debug(tag, String.format("onFocusItem [%s]", item.program?.title))
        // Moving focus while a program is expanded undoes the expansion: the item is dismissed,
        // the selected row redrawn and the detail view closed, then showAll lifts the dim set in
        // onExpandItem.
        if (selectorManager.hasExpandedItem()) {
            selectorManager.dismissItem()
            if (selectorManager.selectedItem != null) {
                selectorManager.refreshItem(selectorManager.selectedItem)
            }
            detailView.close()
        }
        listView.showAll()
        viewHolder.start2()
    }

    override fun onLoseFocusItem(item: EpgProgramItem,
                                 viewHolder: TitledItemHolder<EpgProgramItem>,
                                 selectorManager: SelectionController<EpgProgramItem>) {
        Logger.debug(tag, String.format("onLoseFocusItem [%s]", item.program?.title))
        // The expanded item keeps its dismissed look, an enabled holder is reset, and any other
        // holder is released.
        when {
            item == selectorManager.expandedItem -> viewHolder.dismiss()
            viewHolder.isEnabled() -> viewHolder.reset()
            else -> viewHolder.release()
        }
    }

    override fun closeView() {
        detailView.close()
    }

    override fun onScreenShown() {
        AppLogging.getUiLogger().trackScreenOpen("LIST_EPG")
    }

    override fun onReturnToList() {
        detailView.close()
        listView.selectorManager.state = 4
        listView.focusList()
        listView.showAll()
    }

    override fun onDestroy() {
        overlay.close()
    }

    override fun onItemSelected(item: EpgProgramItem,
                                viewHolder: TitledItemHolder<EpgProgramItem>,
                                selectorManager: SelectionController<EpgProgramItem>) {
        // Items without catch-up or without a program are ignored; long press takes the same path.
        if (item.isCatchUpAvailable()) {
            item.program?.run {
                tryPlayProgram(this)
            }
        }
    }

    override fun onItemLongClick(item: EpgProgramItem, viewHolder: TitledItemHolder<EpgProgramItem>, selectorManager: SelectionController<EpgProgramItem>) {
        if (item.isCatchUpAvailable()) {
            item.program?.run {
                tryPlayProgram(this)
            }
        }
    }

    // Nothing to do here
    override fun onUpdate() {}

    /**
     * The drawer closes only when the interactor emits true; errors are passed to the error
     * reporter.
     */
    private fun tryPlayProgram(program: Program) {
        interactor.playProgram(program)
                .subscribe({
                    if (it) {
                        drawer.close()
                    }
                }, { AppLogging.getErrorReporter().reportError(it) })
    }
}
