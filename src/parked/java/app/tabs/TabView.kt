package app.tabs

import android.content.Context
import android.view.View
import app.drawer.ExpandableListDrawer

interface TabView {
    fun reset()
    fun setItemEnabled(position: Int, enabled: Boolean)
    fun getSelectedItem(): Any?
    fun setTabs(tabs: ExpandableListDrawer<*>)
    fun clearTabs()
    fun selectTab(drawer: ExpandableListDrawer<*>, position: Int)
    fun setSelectedIndex(position: Int)
    fun getContext(): Context
    fun getTabChangeListener(): TabChangeListener
    fun attachTabView(view: View?, position: Int)

    /**
     * Set click listener for tabs.
     */
    fun setOnTabClickListener(listener: TabClickListener)
}
