package recycler;

import android.view.View;

import adapter.ItemViewHolder;

/**
 * A row of an ItemListAdapter whose subclasses draw only their selected and deselected looks;
 * recycling needs no extra clean-up.
 */
public abstract class BaseViewHolder<T> extends ItemViewHolder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {
    }
}
