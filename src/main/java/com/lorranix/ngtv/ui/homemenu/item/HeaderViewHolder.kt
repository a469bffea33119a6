/*
 * Binds header items to a HeaderView and maps list focus to the view's focused style; items that
 * are not HeaderMenuItem are skipped.
 */
package com.lorranix.ngtv.ui.homemenu.item

import com.lorranix.ngtv.widgets.header.HeaderView
import recycler.BaseViewHolder

class HeaderViewHolder(private val headerView: HeaderView) : BaseViewHolder<MenuItem2>(headerView) {

    override fun onBindItem(item: MenuItem2) {
        val headerItem = item as? HeaderMenuItem ?: return
        headerItem.state.bind(headerView)
    }

    override fun onFocusLost() {
        headerView.setFocusedStyle(false)
    }

    override fun select() {
        headerView.setFocusedStyle(true)
    }

    override fun deselect() {
    }
}
