package listener

import app.focus.ExpandStateListener
import app.focus.SelectionController
import media.item.TitledItemHolder

/**
 * A list row's action: ExpandableRecyclerView reports a click as onItemDeselected and Enter as
 * onItemSelected, and both run onItemAction. Expand, collapse and focus events are ignored.
 */
fun interface ItemActionListener<T> : ExpandStateListener<T> {

    fun onItemAction(item: T?, holder: TitledItemHolder<T>?, controller: SelectionController<T>?)

    override fun onItemSelected(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        onItemAction(item, holder, controller)
    }

    override fun onItemDeselected(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        onItemAction(item, holder, controller)
    }

    override fun onItemExpanded(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
    }

    override fun onItemCollapsed(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
    }

    override fun onItemFocused(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
    }
}
