package presenter

import app.focus.ExpandStateListener
import app.focus.SelectionController
import media.item.TitledItemHolder

/**
 * Row events of one list, as the Mediateka screen listens to them. ExpandableRecyclerView reports
 * a click as onItemDeselected, Enter as onItemSelected, a change of the adapter's selected row as
 * onItemCollapsed, focus gained as onItemFocused and focus lost as onItemExpanded. A listener
 * overrides only the events it needs; a change of the selected row is handed to onItemReset.
 */
interface ItemSelectionListener<T> : ExpandStateListener<T> {

    override fun onItemExpanded(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
    }

    override fun onItemCollapsed(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        onItemReset(item, holder, controller)
    }

    override fun onItemFocused(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
    }

    /**
     * The list's selected row was set anew.
     */
    fun onItemReset(item: T, holder: TitledItemHolder<T>, selectionController: SelectionController<T>) {
    }
}
