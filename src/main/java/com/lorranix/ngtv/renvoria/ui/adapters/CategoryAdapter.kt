/*
 * Lists Category items and gives divider entries their own view type and layout. Regular entries
 * get a focusable, clickable view from CategoryViewHolder.createView, and both kinds are wrapped
 * in CategoryViewHolder.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.viewholders.CategoryViewHolder
import tv.hls.omegatv.box.R

class CategoryAdapter : AbstractItemAdapter<Category>() {
    /**
     * Type 1 marks a divider and 0 a regular category, and onCreateViewHolder switches on these
     * same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position].isDivider) {
            true -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Category> {
        val view = when (viewType) {
            0 -> CategoryViewHolder.createView(parent.context, parent).apply {
                isFocusable = true; isClickable = true
            }
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_category_divider, parent, false)
        }
        return CategoryViewHolder(view)
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }
}
