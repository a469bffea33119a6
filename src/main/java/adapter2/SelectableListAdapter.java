/*
 * Backs a RecyclerView with an in-memory list and remembers one selected and one focused item. On
 * bind, the adapter flags the holder as selected when its item equals the selected item. It then
 * passes the holder the item, its position and a shared callback. When a holder reports a position
 * through that callback, the item at that position goes to every registered ItemEventListener.
 * SelectableViewHolder turns focus and the selected flag into start, reset or release, and
 * subclasses draw those states.
 */
package adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.widgets.multileveldrawer.content.TypeVisibleContent;

import app.focus.PositionResolver;
import media.item.TitledItemHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter<T> extends RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder<T>> implements PositionResolver<T> {
    private ArrayList<T> items;
    private T focusedItem;
    private T selectedItem;
    private ArrayList<ItemEventListener<T>> listeners = new ArrayList<>();
    /**
     * Given to every holder on bind. dispatchChange maps the reported position to the current
     * item, or null if the position is out of range, and passes it to the listeners in the order
     * they were added.
     */
    private SelectableViewHolder.PositionBindListener changeListener = this::dispatchChange;
    private TypeVisibleContent.Type visibleContentType = TypeVisibleContent.Type.FULL;

    private void dispatchChange(int position, TitledItemHolder holder) {
        for (ItemEventListener<T> listener : listeners) {
            listener.onItemEvent(getItemAt(position), holder);
        }
    }

    public SelectableListAdapter() {
        items = new ArrayList<>();
    }

    public interface ItemEventListener<T> {
        void onItemEvent(T t, TitledItemHolder<T> titledItem);
    }

    /**
     * Only records the item; visible rows keep their flag until they are bound again.
     */
    public void setSelectedItem(T item) {
        this.selectedItem = item;
    }

    public void setVisibleContentType(TypeVisibleContent.Type type) {
        this.visibleContentType = type;
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int indexOf(T t) {
        return items.indexOf(t);
    }



    /**
     * The same -1 that indexOf returns for an absent item.
     */
    public int getNoIndex() {
        return -1;
    }

    public void addItemListener(ItemEventListener<T> listener) {
        this.listeners.add(listener);
    }

    public void addItem(T item) {
        if (items != null) {
            items.add(item );
            // With three items the list grows to four, and index 3 is reported as inserted.
            notifyItemInserted(items.size()-1);
        }
    }

    public void clearItems() {
        if (items != null) {
            items .clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, so edits made through it skip every notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public T getFocusedItem() {
        return focusedItem;
    }

    public T getItemAt(int position) {
        // Out-of-range positions give null instead of throwing, e.g. position 5 in a five-item
        // list.
        return !items.isEmpty() && position < items.size() && position >= 0 ? items.get(position) : null;
    }

    public TypeVisibleContent.Type getVisibleContentType() {
        return visibleContentType;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder<T> holder, int position) {
        T item = getItemAt(position);
        // Decided by equals, so a null item or a null selection leaves the row unselected.
        if (item != null && item.equals(selectedItem)) {
            holder.setSelected(true);
        } else {
            holder.setSelected(false);
        }

        // bind stores the position and callback, fills the row through bindItem, then draws the
        // state from focus and the flag just set.
        holder.bind(item, position, changeListener);
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder<T> holder , int position, List<Object> payloads) {
        T item = getItemAt(position);
        if (item != null && item.equals(selectedItem)) {
            holder.setSelected(true);
        } else {
            holder.setSelected(false);
        }
        // Only the first payload is examined. A NoOpPayload refreshes the item through updateItem
        // without bind or updateState, and any other payload changes nothing but the selection
        // flag.
        if (payloads.isEmpty()) {
            holder.bind(item, position, changeListener);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof NoOpPayload) {
                holder.updateItem(item);
            }
        }
    }


    @Override
    public void onViewRecycled(SelectableViewHolder<T> holder) {
        // The holder gets its stop call before the view returns to the pool for reuse.
        holder.stop();
        super.onViewRecycled(holder);
    }

    public void removeItem(T item) {
        // The index is read before removal because the item cannot be found afterwards; only the
        // first equal item is removed.
        int index = indexOf(item);
        this.items.remove(item);
        notifyItemRemoved(index);
    }

    public void removeItemListener(ItemEventListener<T> listener) {
        listeners.remove(listener);
    }

    public void setItems(List<T> items) {
        // A null list is ignored; otherwise its elements are copied, so later changes to the
        // argument do not reach the rows.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    public void setFocusedItem(T item) {
        focusedItem = item;
    }

    /**
     * Maps TitledItemHolder calls onto the row: focus requests go to itemView, isEnabled reports
     * the selected flag and isActive reports the focusable flag.
     */
    public static abstract class SelectableViewHolder<T> extends RecyclerView.ViewHolder implements TitledItemHolder<T> {
        protected int position;
        protected PositionBindListener bindListener;
        boolean focusable;
        boolean selected;

        public  interface PositionBindListener {

            void onBind(int position, TitledItemHolder itemHolder);
        }

        public abstract void updateItem(T item);

        public abstract void bindItem(T item);

        public SelectableViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Draws the focused state; the base draws nothing.
         */
        public void start() {
        }

        /**
         * ItemHolder's name for start.
         */
        @Override
        public void start2() {
            start();
        }

        /**
         * ItemHolder's name for moving focus to this row (SelectionController activates a row
         * through it); true when the row took focus.
         */
        @Override
        public boolean isLoading() {
            return requestFocus();
        }

        @Override
        public boolean isEnabled() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean requestFocus() {
            return itemView.requestFocus();
        }

        @Override
        public boolean isActive() {
            return focusable;
        }

        @Override
        public String getTitle() {
            return "";
        }

        public void bind(T item, int position, PositionBindListener bindListener) {
            this.position = position;
            this.bindListener = bindListener;
            bindItem(item);
            updateState();
        }

        // Focused first, then selected, otherwise the plain state
        private void updateState() {
            if (this.itemView.hasFocus()) {
                start();
            } else {
                // A selected row without focus gets reset, and any other unfocused row gets
                // release.
                if (isEnabled()) {
                    reset();
                } else {
                    release();
                }
            }
        }


        public void setFocusable(boolean focusable) {
            this.focusable = focusable;
        }

        @Override
        public void clear() {

        }

        @Override
        public void refresh() {

        }
        /**
         * All hooks do nothing and getItem returns null, so binding it only records the position
         * and callback.
         */
        public static class SimpleViewHolder<T>  extends SelectableViewHolder<T> {

            public SimpleViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public T getItem() {
                return null;
            }

            @Override
            public void reset() {

            }

            @Override
            public void release() {

            }

            @Override
            public void start() {

            }

            @Override
            public void updateItem(T item) {

            }

            @Override
            public void stop() {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void bindItem(T item) {

            }
        }
    }
}
