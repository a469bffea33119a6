package com.lorranix.ngtv.ui.portraitmenu.presenters

import adapter2.SelectableListAdapter
import app.drawer.ExpandableListDrawer
import app.tabs.TabChangeListener
import app.tabs.TabView
import com.lorranix.ngtv.domain.epg.EpgHolder

/*
 * The list, adapter and tab calls in the form the portrait menu pages make them.
 */

/** The items the adapter holds. */
internal val <T> SelectableListAdapter<T>.data: List<T>
    get() = items ?: emptyList()

/** Drops every item of the adapter. */
internal fun SelectableListAdapter<*>.clear() = clearItems()

/** Empties the list: its selection first, so it cannot point into the old items, then the items. */
internal fun ExpandableListDrawer<*>.clearItems() {
    selectorManager.clearSelection()
    adapter.clearItems()
    adapter.notifyDataSetChanged()
}

/** Enables or disables the tab at this position. */
internal fun TabView.setTabEnabled(position: Int, enabled: Boolean) = setItemEnabled(position, enabled)

/** A category was picked: the channel tab takes its name. */
internal fun TabChangeListener.onTabChanged(title: String) = onTabIconChanged(title)

/** Sets (or, with null, removes) the listener told when the programmes of the EPG change. */
internal fun EpgHolder.setProgramsListener(listener: EpgHolder.ProgramsListener?) {
    programsListener = listener
}
