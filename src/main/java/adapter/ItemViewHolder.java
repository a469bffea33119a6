/*
 * Base view holder that stores the listener and adapter position given at bind time and forwards
 * focus gained or lost to that listener with the stored position; subclasses fill in the views
 * through onBindItem and supply the remaining Selectable methods.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder implements Selectable {
    private HolderActionListener actionListener;
    private int position;

    private boolean selected;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Lets the item view take focus in touch mode as well, not only through key navigation.
        itemView.setFocusableInTouchMode(true);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onFocusGained() {
        // actionListener is set only by bindItem, so focus callbacks before the first bind throw a
        // NullPointerException.
        actionListener.onFocusGained(position);
    }

    @Override
    public void onFocusLost() {
        actionListener.onFocusLost(position);
    }

    public void bindItem(T t, HolderActionListener actionListener, int position) {
        this.actionListener = actionListener;
        this.position = position;
        onBindItem(t);
    }

    public abstract void onBindItem(T t);

    public interface HolderActionListener {
        void onFocusGained(int position);

        void onFocusLost(int position);
    }
}
