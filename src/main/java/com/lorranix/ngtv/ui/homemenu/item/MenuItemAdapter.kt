/*
 * Adapter for the home menu list that picks one of two row kinds from each item's isHeader flag.
 * Header rows get a HeaderView built in code, and all other rows get a MenuItemViewHolder inflated
 * from the item layout.
 */
package com.lorranix.ngtv.ui.homemenu.item

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.ItemMenuBinding
import com.lorranix.ngtv.widgets.header.HeaderView
import recycler.BaseViewHolder
import adapter.ItemListAdapter
import tv.hls.omegatv.box.R

class MenuItemAdapter : ItemListAdapter<MenuItem2, BaseViewHolder<MenuItem2>>() {

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<MenuItem2> {
        if (viewType == VIEW_TYPE_HEADER) {
            // The theme wrapper applies the header menu style to a view that is built with its
            // constructor rather than inflated.
            val contextThemeWrapper = ContextThemeWrapper(parent.context, R.style.HeaderHomeMenuStyle)
            val headerView = HeaderView(contextThemeWrapper)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerView.layoutParams = layoutParams
            return HeaderViewHolder(headerView)
        }

        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches its rows itself.
        return MenuItemViewHolder(ItemMenuBinding.inflate(layoutInflater, parent, false))
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 0
    }
}
