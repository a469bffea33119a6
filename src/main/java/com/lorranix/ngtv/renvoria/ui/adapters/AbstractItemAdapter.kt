package com.lorranix.ngtv.renvoria.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.viewholders.SelectionState

/**
 * Базовый адаптер списка элементов
 *
 * Keeps the items, binds them through [BaseViewHolder2.bind] and holds the selected item, which
 * the holders read from [selectionState] to mark themselves activated. Subclasses only create
 * the holders.
 *
 * @param T тип элемента
 */
abstract class AbstractItemAdapter<T> : RecyclerView.Adapter<BaseViewHolder2<T>>() {

    /**
     * Current items; subclasses may change the list directly if they notify the change
     * themselves.
     */
    val items: MutableList<T> = mutableListOf()

    /**
     * Selection read by the holders on every bind.
     */
    val selectionState: SelectionState<T> = SelectionState()

    /**
     * True between [showLoading] and [hideLoading], while the next page is being fetched.
     */
    var isLoading: Boolean = false
        private set

    val selectedItem: T?
        get() = selectionState.current

    /**
     * Position of the selected item, or -1 (RecyclerView.NO_POSITION) when it is not in the list.
     */
    val selectedPosition: Int
        get() = selectionState.current?.let { items.indexOf(it) } ?: RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder2<T>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces all items; null empties the list.
     */
    fun setItems(newItems: List<T>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Appends items to the end of the list.
     */
    fun addItems(newItems: List<T>) {
        if (newItems.isEmpty()) return
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Removes all items; the selection is kept.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Selects [item] (null clears the selection) and rebinds the old and the new selected rows.
     */
    fun setSelectedItem(item: T?) {
        val oldPosition = selectedPosition
        selectionState.current = item
        val newPosition = selectedPosition
        if (oldPosition != RecyclerView.NO_POSITION) notifyItemChanged(oldPosition)
        if (newPosition != RecyclerView.NO_POSITION && newPosition != oldPosition) notifyItemChanged(newPosition)
    }

    fun showLoading() {
        isLoading = true
    }

    fun hideLoading() {
        isLoading = false
    }

    /**
     * Called when the adapter is set on a RecyclerView.
     */
    open fun onAttach() {}

    /**
     * Called when the adapter is removed from a RecyclerView.
     */
    open fun onDetach() {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onAttach()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onDetach()
    }
}
