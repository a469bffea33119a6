package app.tabs

import android.content.Context
import android.view.View
import app.drawer.ExpandableListDrawer

/**
 * The tab container of the portrait channel menu (PortraitMenuChanelView), as its presenters drive
 * it: the list pages and plain views at their tab positions, which tab shows, which tabs are
 * enabled, the tab titles (tabChangeListener) and the tab clicks. Positions 3 and 4 show in a popup.
 */
interface TabView {
    val tabChangeListener: TabChangeListener
    val isPopupShowing: Boolean

    fun reset()
    fun setItemEnabled(position: Int, enabled: Boolean)
    fun getSelectedItem(): Any?
    fun setTabs(tabs: ExpandableListDrawer<*>)
    fun clearTabs()
    fun selectTab(drawer: ExpandableListDrawer<*>, position: Int)
    fun setSelectedIndex(position: Int)

    /** Shows the page at this position: the same as setSelectedIndex. */
    fun showTab(position: Int) = setSelectedIndex(position)

    fun getContext(): Context
    fun attachTabView(tabView: View, level: Int)
    fun showLevelView(view: View)
    fun dismissPopupIfShowing()

    /**
     * Set click listener for tabs; null removes it.
     */
    fun setOnTabClickListener(onTabClickListener: TabClickListener?)
    fun setTabClickListener(listener: TabClickListener)
}
