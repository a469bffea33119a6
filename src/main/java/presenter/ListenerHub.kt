package presenter

import app.focus.ExpandStateListener
import app.focus.SelectionController
import media.item.TitledItemHolder

/**
 * One row listener for a list that hands every event to each added listener, in the order they
 * were added.
 */
class ListenerHub<T> : ExpandStateListener<T> {

    private val listeners = ArrayList<ItemSelectionListener<T>>()

    /**
     * A null listener is ignored.
     */
    fun add(listener: ItemSelectionListener<T>?) {
        if (listener != null) listeners.add(listener)
    }

    fun remove(listener: ItemSelectionListener<T>?) {
        listeners.remove(listener)
    }

    override fun onItemExpanded(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        for (listener in listeners) listener.onItemExpanded(item, holder, controller)
    }

    override fun onItemCollapsed(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        for (listener in listeners) listener.onItemCollapsed(item, holder, controller)
    }

    override fun onItemSelected(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        for (listener in listeners) listener.onItemSelected(item, holder, controller)
    }

    override fun onItemDeselected(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        for (listener in listeners) listener.onItemDeselected(item, holder, controller)
    }

    override fun onItemFocused(item: T, holder: TitledItemHolder<T>, controller: SelectionController<T>) {
        for (listener in listeners) listener.onItemFocused(item, holder, controller)
    }
}
