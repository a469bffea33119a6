/*
 * Remembers the last focused row of a RecyclerView as both adapter position and item id, and finds
 * it again later. Each lookup tries the stable id first, but only when the adapter has stable ids
 * and an id was stored, and then falls back to the stored position. Both routes return null when
 * the row has no laid-out view holder, and the holder lookups also return null for holders that
 * are not Selectable.
 */
package com.lorranix.ngtv.widgets.dpadrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.Selectable;

class FocusMemory {

    /**
     * Both values start at -1, matching RecyclerView.NO_POSITION and NO_ID, which remember stores
     * for views it cannot map to a row.
     */
    private int position = -1;
    private long itemId = -1;

    /**
     * Unlike the other lookups, this one also moves focus to the row it finds, so
     * findRememberedView can shift focus as a side effect.
     */
    private View requestFocusById(RecyclerView recyclerView, long itemId) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.hasStableIds() && this.itemId != -1) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(itemId);
            if (holder != null) {
                holder.itemView.requestFocus();
                return holder.itemView;
            }
        }
        return null;
    }

    private View findViewByPosition(RecyclerView recyclerView, int position) {
        if (position != -1) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    private Selectable findHolderById(RecyclerView recyclerView, long itemId) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.hasStableIds() && this.itemId != -1) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(itemId);
            if (holder != null && holder instanceof Selectable) {
                return (Selectable) holder;
            }
        }
        return null;
    }

    private Selectable findHolderByPosition(RecyclerView recyclerView, int position) {
        if (position != -1) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof Selectable) {
                return (Selectable) holder;
            }
        }
        return null;
    }

    void remember(RecyclerView recyclerView, View itemView) {
        // Both values are overwritten on every call, so only the most recent row is kept.
        position = recyclerView.getChildAdapterPosition(itemView);
        itemId = recyclerView.getChildItemId(itemView);
    }

    View findRememberedView(RecyclerView recyclerView) {
        final View byIdView = requestFocusById(recyclerView, itemId);
        return byIdView != null ? byIdView : findViewByPosition(recyclerView, position);
    }

    Selectable findRememberedHolder(RecyclerView recyclerView) {
        final Selectable byIdHolder = findHolderById(recyclerView, itemId);
        return byIdHolder != null ? byIdHolder : findHolderByPosition(recyclerView, position);
    }
}
