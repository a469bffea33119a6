/*
 * Maps TabChangeListener callbacks onto the tab labels of PortraitMenuChanelView. Integer
 * arguments are used as string resource ids, and String arguments are set as literal text.
 */
package com.lorranix.ngtv.ui.portraitmenu.views

import app.tabs.TabChangeListener

class PortraitTabListener(internal val portraitMenuView: PortraitMenuChanelView) : TabChangeListener {
    override fun onTabSelected(position: Int) {
        // position is passed to setText as a resource id. reset in the EPG presenter passes
        // R.string.tab_program here.
        portraitMenuView.tabTelecast.setText(position)
    }

    override fun onTabReselected(position: Int) {
        portraitMenuView.tabCategory.setText(position)
    }

    override fun onTabTitleChanged(title: String) {
        portraitMenuView.tabTelecast.text = title
    }

    override fun onTabIconChanged(title: String) {
        // The title passed here becomes the text of the channel tab.
        portraitMenuView.tabChanel.text = title
    }

    override fun onTabRemoved(position: Int) {
        portraitMenuView.tabChanel.setText(position)
    }

    override fun setCategoryTabTitle(titleRes: Int) {
        portraitMenuView.tabCategory.setText(titleRes)
    }

    override fun setChannelTabTitle(titleRes: Int) {
        portraitMenuView.tabChanel.setText(titleRes)
    }

    override fun setProgramTabTitle(titleRes: Int) {
        portraitMenuView.tabTelecast.setText(titleRes)
    }
}
