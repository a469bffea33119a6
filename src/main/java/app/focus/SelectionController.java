/*
 * Tracks the selected and expanded item of an ExpandableRecyclerView, with their positions, and
 * mirrors them into a SelectableListAdapter through setSelectedItem and setFocusedItem. When a
 * change touches a row that has a bound holder, the holder is updated directly. Otherwise the
 * adapter is asked to rebind that row, or, for expandItem, the list scrolls there and waits for
 * the next layout. The state number and pendingPosition let callers ask for a holder or position
 * whose row was not bound when it was activated.
 */
package app.focus;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.ExpandableRecyclerView;

import adapter2.SelectableListAdapter;
import media.item.ItemHolder;
import media.item.TitledItemHolder;

public class SelectionController<T> {
    private SelectableListAdapter<T> adapter;
    private T selectedItem;
    private T expandedItem;
    /**
     * -1 means no expanded or selected position.
     */
    private int expandedPosition = -1;
    private int selectedPosition = -1;
    // Picks which holder and position getSelectedHolder() and getStatePosition() report
    private int state = 1;
    private ExpandableRecyclerView<T> recyclerView;
    // With 101 the previously selected holder is updated before each new selection
    private int mode = 101;
    /**
     * Set when an activation finds no bound holder; read while state is 3.
     */
    private int pendingPosition;

    public SelectionController(ExpandableRecyclerView<T> recyclerView) {
        this.recyclerView = recyclerView;
        // The recycler view's adapter must be a SelectableListAdapter, or this cast fails.
        this.adapter = (SelectableListAdapter<T>) recyclerView.getAdapter();
    }

    private TitledItemHolder<T> holderAt(int i) {
        return (TitledItemHolder<T>) this.recyclerView.findViewHolderForAdapterPosition(i);
    }

    private void updateFocusState() {
        // Resets the previously selected row. An unbound or disabled holder is rebound through
        // notifyItemChanged. A bound one is unselected and, unless it shows the expanded item,
        // started again if its view has focus or released if not.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            ItemHolder<T> previous = holderAt(selectedPosition);
            if (previous == null  || !previous.isEnabled()) {
                this.recyclerView.getAdapter().notifyItemChanged(selectedPosition);
            } else {
                previous.setSelected(false);
                if (!previous.getItem().equals(expandedItem)) {
                    if (this.recyclerView.findViewHolderForAdapterPosition(selectedPosition).itemView.hasFocus()) {
                        previous.start2();
                    } else {
                        previous.release();
                    }
                }
            }
        }
    }

    public void expandItem(final T item) {
        final int position = adapter.indexOf(item);
        // Items not found in the adapter are ignored.
        if (position != RecyclerView.NO_POSITION) {
            TitledItemHolder<T> target = holderAt(position);
            if (target != null) {
                target.dismiss();
                setExpandedItem(item);
            } else {
                // The row is not bound yet, so the list scrolls to it and retries once after the
                // next layout. The listener removes itself even if the row is still unbound, and
                // the expansion is then dropped.
                this.recyclerView.scrollToPosition(position);
                this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        TitledItemHolder<T> titledItemHolder = (TitledItemHolder<T>) recyclerView.findViewHolderForAdapterPosition(position);
                        if (titledItemHolder != null) {
                            titledItemHolder.dismiss();
                            setExpandedItem(item);
                        }
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });
            }
        }
    }

    public void clearSelection() {
        // No holder is touched here.
        adapter.setSelectedItem(null);
        this.selectedPosition = -1;
        this.selectedItem = null;
    }

    public void collapseExpanded() {
        if (expandedItem != null) {
            int expandedPosition = adapter.indexOf(expandedItem);
            ItemHolder<T> target = holderAt(expandedPosition);
            if (target != null) {
                target.release();
            }
            expandedItem = null;
            this.expandedPosition = -1;
            this.adapter.setFocusedItem(null);

        }
    }

    /**
     * If the expanded row is bound, it is released and the expansion is cleared. If it is not
     * bound, only the row is rebound and expandedItem stays set.
     */
    public void dismissItem() {
        ItemHolder<T> target = holderAt(adapter.indexOf(expandedItem));
        if (target != null) {
            target.release();
            expandedPosition = -1;
            expandedItem = null;
        } else if (expandedPosition != -1) {
            this.recyclerView.getAdapter().notifyItemChanged(this.expandedPosition);
        }
    }

    public void showSelected() {
        if (selectedPosition != -1) {
            TitledItemHolder<T> target = holderAt(selectedPosition);
            if (target != null) {
                // A bound holder is marked selected and reset; an unbound one is rebound by the
                // adapter instead.
                target.setSelected(true);
                target.reset();
            } else {
                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    public TitledItemHolder<T> getSelectedHolder() {
        // State 1 maps to row 0, 2 to the selected row, 3 to pendingPosition, 5 to row 1 and 7 to
        // the adapter's getNoIndex(). State 4 and any other value give null here.
        if (this.state == 1) {
            return holderAt(0);
        } else if (this.state == 2) {
            return holderAt(selectedPosition);
        } else if (this.state == 3) {
            return holderAt(pendingPosition);
        } else if (this.state == 5) {
            return holderAt(1);
        } else if (this.state == 7) {
            return holderAt(adapter.getNoIndex());
        } else {
            return null;
        }
    }

    public T getExpandedItem() {
        return this.expandedItem;
    }

    public int getStatePosition() {
        if (this.state == 1) {
            return 0;
        } else if (this.state == 2) {
            return selectedPosition;
        } else if (this.state == 3) {
            return pendingPosition;
        } else if (this.state == 4) {
            return expandedPosition;
        } else if (this.state == 5) {
            return 1;
        } else if (this.state == 7) {
            return adapter.getNoIndex();
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean hasExpandedItem() {
        return expandedItem != null;
    }

    public void refreshItem(T item) {
        ItemHolder<T> holder = holderAt(adapter.indexOf(item));
        if (holder != null) {
            holder.reset();
        }
    }

    public void activateItem() {
        if (expandedItem != null) {
            int adapterPosition = adapter.indexOf(expandedItem);
            ItemHolder<T> holder = holderAt(adapterPosition);
            // A bound holder gets isLoading() at once. Otherwise state 3 and pendingPosition
            // record the row, so getSelectedHolder and getStatePosition can find it later.
            if (holder != null) {
                holder.isLoading();
            } else {
                setState(3);
                pendingPosition = adapterPosition;
            }
        }
    }

    public void activateSelected() {
        if (selectedItem != null) {
            int adapterPosition = adapter.indexOf(selectedItem);
            ItemHolder<T> holder = holderAt(adapterPosition);
            if (holder != null) {
                holder.isLoading();
            } else {
                setState(3);
                pendingPosition = adapterPosition;
            }

        }
    }

    public void select(int position, T item) {
        if (this.mode == 101) {
            // Must run before the fields below change, since it reads the old selectedPosition to
            // reset the previous row.
            this.updateFocusState();
        }
        adapter.setSelectedItem(item);
        this.selectedItem = item;
        // The caller's position is stored as given, without checking it against item.
        this.selectedPosition = position;
    }

    public void setSelectionAdapter(SelectableListAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setExpandedItem(T item) {
        this.expandedPosition = adapter.indexOf(item);
        this.expandedItem = item;
        adapter.setFocusedItem(item);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void expandWith(T item, TitledItemHolder<T> target) {
        // Releases the old expansion before the new target is dismissed and recorded.
        this.dismissItem();
        target.dismiss();
        this.expandedItem = item;
        this.expandedPosition = adapter.indexOf(item);
        adapter.setFocusedItem(item);
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public void selectItem(T item) {
        if (this.mode == 101) {
            this.updateFocusState();
        }
        adapter.setSelectedItem(item);
        // The position comes from the recycler view's current adapter, which must implement
        // PositionResolver.
        this.selectedPosition = ((PositionResolver<T>) this.recyclerView.getAdapter()).indexOf(item);
        this.selectedItem = item;
    }

    public void selectPosition(int position) {
        if (this.mode == 101) {
            this.updateFocusState();
        }
        // The item is looked up from the position, the reverse of selectItem.
        T item = adapter.getItemAt(position);
        adapter.setSelectedItem(item);
        this.selectedItem = item;
        this.selectedPosition = position;
    }


}
