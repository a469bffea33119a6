package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.viewholders.GenreViewHolder

/**
 * Genre chooser strip of the catalogue. Several genres can be selected at once (the filter
 * genres); a selected genre is shown activated, with its close icon.
 */
class GenreAdapter : AbstractItemAdapter<Genre>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Genre> {
        // Focusable and clickable, so the list passes clicks on it to its listeners.
        val view = GenreViewHolder.createView(parent.context, parent).apply {
            isFocusable = true
            isClickable = true
        }
        return GenreViewHolder(view)
    }

    /** Marks [genre] as selected and rebinds its row. */
    fun select(genre: Genre) {
        selectionState.selectedItems.add(genre)
        val position = items.indexOf(genre)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    /** Unselects every genre. */
    fun clearSelection() {
        selectionState.selectedItems.clear()
        selectionState.current = null
        notifyDataSetChanged()
    }
}
