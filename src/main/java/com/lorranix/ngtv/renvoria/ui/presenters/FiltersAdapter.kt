/*
 * Adapter for the filter list. It builds header, divider and plain filter rows. It can expand or
 * collapse a header by splicing the header's child filters into the flat item list right below it.
 * Each row's type comes from the item's isHeader and isDivider flags. Selection goes to
 * onSelectListener, which does nothing until it is assigned.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CategoryDividerBinding
import com.lorranix.common.android.ext.debounceLast
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2

class FiltersAdapter :
    AbstractItemAdapter<Filter<Any>>() {
    var onSelectListener: (Filter<Any>) -> Unit = {}

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
        const val TYPE_DIVIDER = -1
    }

    fun selectFilter(viewHolder: BaseViewHolder2<Filter<Any>>, filter: Filter<Any>) {
        onSelectListener(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Filter<Any>> {
        val view = when (viewType) {
            TYPE_DIVIDER -> {
                val view = CategoryDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                // Dividers show static content only.
                object : BaseViewHolder2<Filter<Any>>(view) {}
            }
            TYPE_HEADER -> {
                HeaderHolder.create(parent)
            }
            else -> {
                FilterViewHolder.create(parent)
            }
        }

        return view
    }

    /**
     * Expanding marks the header, redraws its row and inserts its children right after it, e.g. a
     * header at 3 with four children puts them at 4 to 7. If the row is not a header, nothing
     * happens.
     */
    private val expandAction = debounceLast<Int> { position ->
        val header = items.getOrNull(position)
        if (header?.isHeader == true) {
            header.isExpanded = true
            notifyItemChanged(position)
            insertItems(header.filters, position + 1)
        }
    }

    private val collapseAction = debounceLast<Int> { position ->
        val header = items.getOrNull(position)
        // Header row of the same filter type as the item at the position.
        val new = items.indexOfFirst { header != null && it.typeId == header.typeId && it.isHeader }
        // With no item at the position, indexOfFirst yields -1 and getOrNull returns null, so
        // nothing is collapsed. A position on a child row still reaches its header.
        val head = items.getOrNull(new)
        if (head?.isExpanded == true) {
            head.isExpanded = false
            notifyItemChanged(new)
            removeItems(items = head.filters, position = new + 1)
        }
    }

    private fun removeItems(items: List<Filter<Any>>?, position: Int, count: Int = items?.size ?: 0) {
        this.items.removeAll(items ?: emptyList())
        // The notified range assumes the removed rows sit together starting at position.
        notifyItemRangeRemoved(position, count)
    }

    private fun insertItems(items: List<Filter<Any>>?, position: Int, count: Int = items?.size ?: 0) {
        this.items.addAll(position, items ?: emptyList())
        notifyItemRangeInserted(position, count)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The header check comes first, so an item flagged as both header and divider gets a
            // header row.
            items.getOrNull(position)?.isHeader == true -> TYPE_HEADER
            items.getOrNull(position)?.isDivider == true -> TYPE_DIVIDER
            else -> TYPE_ITEM
        }
    }
}
