package app.ui.categories

import app.drawer.ExpandableListDrawer

/**
 * The drawer's selected item as a property: reads the selection its list keeps, and writes
 * through setSelectedItem, which selects the item and its position in the list.
 */
internal var <T> ExpandableListDrawer<T>.selectedItem: T?
    get() = selectorManager.selectedItem
    set(value) {
        setSelectedItem(value)
    }
