/*
 * Callbacks for a list item's expand, collapse, select, deselect and focus changes, each handed
 * the item, its bound holder and the SelectionController that manages that list's state.
 */
package app.focus;

import media.item.TitledItemHolder;

public interface ExpandStateListener<T> {

    void onItemExpanded(T item, TitledItemHolder<T> holder, SelectionController<T> controller);

    void onItemCollapsed(T item, TitledItemHolder<T> holder, SelectionController<T> controller);

    void onItemSelected(T item, TitledItemHolder<T> holder, SelectionController<T> controller);

    void onItemDeselected(T item, TitledItemHolder<T> holder, SelectionController<T> controller);

    void onItemFocused(T item, TitledItemHolder<T> holder, SelectionController<T> controller);
}
