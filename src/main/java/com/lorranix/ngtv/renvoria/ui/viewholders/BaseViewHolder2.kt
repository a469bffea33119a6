/*
 * Keeps the item last passed to bind and marks the row view activated when the owning adapter's
 * selection state has that item as current or among its selected items. Subclasses call super.bind
 * first and then fill their own views.
 */
package com.lorranix.ngtv.renvoria.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter

/**
 * Базовый вьюхолдер
 *
 * @param T тип элемента
 * @param itemView вью вьюхолдера
 */
abstract class BaseViewHolder2<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private var currentItem: T? = null

    /**
     * Throws if read before the first bind, because currentItem starts as null.
     */
    open val item: T
        get() = currentItem!!

    private var enabled = true

    open val isClickable: Boolean
        get() = true

    /**
     * Null when the holder has no binding adapter or the adapter is not an AbstractItemAdapter;
     * bind then leaves the view not activated.
     */
    protected val selectionState: SelectionState<T>? get() = (this.bindingAdapter as? AbstractItemAdapter<T>)?.selectionState


    open fun bind(item: T) {
        this.currentItem = item
        itemView.isActivated = selectionState?.current == item || selectionState?.selectedItems?.contains(item) == true
    }

    open fun click() {
        itemView.performClick()
    }
}
