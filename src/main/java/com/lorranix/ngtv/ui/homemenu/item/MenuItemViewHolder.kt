package com.lorranix.ngtv.ui.homemenu.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ItemMenuBinding
import recycler.BaseViewHolder

class MenuItemViewHolder(binding: ItemMenuBinding) : BaseViewHolder<MenuItem2>(binding.root) {
    private val icon: ImageView
    private val selectedBackground: View
    private val title: TextView
    private val focusBackground: View
    private val arrow: ImageView

    /**
     * The focus and selected backgrounds are never shown together. Focus shows only one, deselect
     * only the other, and a row that focus left unchosen (onRecycle) hides both. onFocusLost stays the
     * list's "focus arrived" report, which tells the menu the item. INVISIBLE keeps their layout space.
     */
    override fun select() {
        selectedBackground.visibility = View.INVISIBLE
        focusBackground.visibility = View.VISIBLE
    }

    override fun deselect() {
        focusBackground.visibility = View.INVISIBLE
        arrow.visibility = View.GONE
        selectedBackground.visibility = View.VISIBLE
    }

    override fun onRecycle() {
        focusBackground.visibility = View.INVISIBLE
        selectedBackground.visibility = View.INVISIBLE
        arrow.visibility = View.GONE
    }

    override fun onBindItem(item: MenuItem2) {
        icon.setImageResource(item.iconRes)
        title.setText(item.titleRes)
    }

    /**
     * This runs after the property declarations, so every view field is set before any bind call.
     */
    init {
        icon = binding.ivIcon
        title = binding.tvTitle
        focusBackground = binding.bgFocused
        selectedBackground = binding.bgSelected
        arrow = binding.ivRightArrow
    }
}
