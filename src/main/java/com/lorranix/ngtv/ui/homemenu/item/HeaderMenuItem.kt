/*
 * A header row for the home menu list that reports itself as a header, so the adapter gives it a
 * HeaderView, and keeps the header's display state in a nested binding. State changes made before
 * any view is bound are only recorded, and bind replays them onto the view. Changes made after
 * bind are also pushed straight to the last bound view.
 */
package com.lorranix.ngtv.ui.homemenu.item

import callbacks.OnHeaderViewClickListener
import com.lorranix.ngtv.widgets.header.HeaderView

class HeaderMenuItem protected constructor() : MenuItem2(0, 0, null, false) {


    val state = HeaderBinding()

    override fun isHeader(): Boolean = true

    class HeaderBinding {

        /**
         * Last view passed to bind; while it is null the setters only record state.
         */
        private var headerView: HeaderView? = null
        private var listener: OnHeaderViewClickListener? = null

        class HeaderState {
            var title: String? = null
            var titleRes: Int? = null
            var drawableRes: Int? = null
                private set
            var focused: Boolean = true
                private set
            var selected: Boolean = true
            var arrowVisible: Boolean = true
        }

        private val state = HeaderState()

        fun select() {
            state.selected = true
            headerView?.setNavArrowLeft()
        }

        fun deselect() {
            state.selected = false
            headerView?.setNavArrowRight()
        }

        fun clearFocus() {
            state.arrowVisible = false
            headerView?.hideIcon()
        }

        fun performClick() {
            listener?.onHeaderViewClick()
        }

        fun setTitleRes(titleRes: Int) {
            this.state.titleRes = titleRes
            this.state.title = null
            headerView?.setTitle(titleRes)
        }

        fun bind(headerView: HeaderView) {
            this.headerView = headerView
            // The listener reaches the view only here, so setListener must run before bind for
            // taps on the view to reach it.
            headerView.setOnHeaderViewClickListener(listener)
            if (state.focused) {
                headerView.show()
            } else {
                headerView.hide()
            }

            if (state.selected) {
                headerView.setNavArrowLeft()
            } else {
                headerView.setNavArrowRight()
            }

            // titleRes is applied after title, so it wins when both are set; setTitleRes also
            // clears title.
            state.title?.let { headerView.setTitle(it) }
            state.titleRes?.let { headerView.setTitle(it) }
            state.drawableRes?.let { headerView.setDrawable(it) }

            if (state.arrowVisible) headerView.showIcon() else headerView.hideIcon()
        }

        fun setListener(listener: OnHeaderViewClickListener) {
            this.listener = listener
        }
    }

}
