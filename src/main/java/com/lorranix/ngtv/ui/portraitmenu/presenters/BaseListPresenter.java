package com.lorranix.ngtv.ui.portraitmenu.presenters;

import media.item.TitledItemHolder;

import app.drawer.ExpandableListDrawer;

import app.focus.ExpandStateListener;
import app.focus.SelectionController;

import app.tabs.TabView;

/**
 * Abstract class, implements basic funcionality, for list interaction.
 */
public abstract class BaseListPresenter<T> {

    /**
     * Set by the owning presenter through setSelectionList. updateItem and setActive need it to be
     * set first.
     */
    protected ExpandableListDrawer<T> selectionList;
    protected TabView tabContainer;
    /**
     * Held as Object. PortraitMenuPresenter writes a Category or a ChannelItem here directly.
     */
    protected Object selectedItem;
    /**
     * Defines callback, to handle lists focus and selection events.
     */
    private ExpandStateListener<T> selectionCallback = new ExpandStateListener<T>() {

        // Only focus, select and a click (reported as onItemDeselected, as in BasePresenter2) reach
        // subclasses; expand and collapse do nothing.
        @Override
        public void onItemFocused(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {
            BaseListPresenter.this.onItemFocused(item, decorated, controller);
        }

        @Override
        public void onItemExpanded(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {

        }

        @Override
        public void onItemCollapsed(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {}

        @Override
        public void onItemSelected(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {
            BaseListPresenter.this.onItemSelected(item, decorated, controller);
        }

        @Override
        public void onItemDeselected(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {
            BaseListPresenter.this.onItemSelected(item, decorated, controller);
        }
    };


    /**
     * Callback for item selection.
     * @param item The selected item.
     * @param controller Selection controller.
     */
    public abstract void onItemSelected(T item, TitledItemHolder<T> decorated, SelectionController<T> controller);

    /**
     * Callback for item focus.
     * @param item The focused item.
     * @param controller Selection controller.
     */
    public void onItemFocused(T item, TitledItemHolder<T> decorated, SelectionController<T> controller) {
    }


    public ExpandStateListener<T> getSelectionCallback() {
        return selectionCallback;
    }

    /**
     * Updates list selection and focus to provided item.
     * @param channel The item to update.
     * @param focus Request focus.
     */
    public void updateItem(T channel, Boolean focus) {
        // Selects the item in both the drawer and its selector manager, shows the selection, then
        // redraws the whole adapter.
        selectionList.selectItem(channel, focus);
        selectionList.getSelectorManager().selectItem(channel);
        selectionList.getSelectorManager().showSelected();
        selectionList.getAdapter().notifyDataSetChanged();

    }

    public void setTabContainer(TabView tabContainer) {
        this.tabContainer = tabContainer;
    }

    public void setSelectionList(ExpandableListDrawer<T> selectionList) {
        this.selectionList = selectionList;
    }

    /**
     * The list this page shows.
     */
    public ExpandableListDrawer<T> getParent() {
        return selectionList;
    }

    /**
     * Runs first in setActive: a page fills or refreshes its list here before it is shown.
     */
    public void beforeShowPage(boolean active) {
    }

    /**
     * Drops what the page holds (subscriptions, tabs it added).
     */
    public void release() {
    }

    /**
     * Triggered when the tab becomes active; clears the list selection.
     * @param active Whether the tab was activated by a tab click.
     */
    public void setActive(boolean active) {
        beforeShowPage(active);
        selectionList.getSelectorManager().clearSelection();
    }
}
