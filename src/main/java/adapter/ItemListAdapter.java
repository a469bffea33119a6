/*
 * Generic RecyclerView adapter that keeps a list of items, flags the holder whose item equals a
 * chosen selected item during binding, and passes holder focus changes to an optional listener.
 * Every holder gets the same relay listener plus its bound position, and the relay looks the item
 * up again by that position, so the list must still contain that index when focus changes.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T, H extends ItemViewHolder<T>> extends RecyclerView.Adapter<H> {
    private T selectedItem;
    private ItemClickListener<T> itemClickListener;
    private List<T> items = new ArrayList<>();

    private final ItemViewHolder.HolderActionListener holderActionListener = new ItemViewHolder.HolderActionListener() {
        @Override
        public void onFocusGained(int position) {
            if (itemClickListener != null) {
                itemClickListener.onItemUnfocused(getItem(position), position);
            }
        }

        @Override
        public void onFocusLost(int position) {
            if (itemClickListener != null) {
                itemClickListener.onItemFocused(getItem(position), position);
            }
        }
    };

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the list reference only and notifies no observers, so the caller must trigger a
     * notify call for the view to refresh.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setSelectedItem(T t) {
        selectedItem = t;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // equals against a null selectedItem is false, so nothing is flagged; this branch only
        // ever sets true, and the reset to false happens in onViewRecycled.
        if (getItem(position).equals(selectedItem)) {
            holder.setSelected(true);
        }
        holder.bindItem(getItem(position), holderActionListener, position);
    }

    @Override
    public void onViewRecycled(H holder) {
        super.onViewRecycled(holder);
        holder.setSelected(false);
        holder.onRecycle();
    }

    public interface ItemClickListener<T> {
        void onItemFocused(T t, int pos);

        void onItemUnfocused(T t, int pos);
    }
}
