package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.ViewGroup
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.viewholders.ProgramViewHolder

/**
 * The film tiles of a Renvoria list: [orientation] is RecyclerView.HORIZONTAL (0) for a category
 * row of the sublists screen, where each tile takes 1/[countInRow] of the screen width, or
 * RecyclerView.VERTICAL (1) for the programs grid and the filmography, where the grid sizes them.
 */
class ItemsAdapter(
    private val orientation: Int,
    private var countInRow: Float = DEFAULT_COUNT_IN_ROW
) : AbstractItemAdapter<VideoItem>() {

    /**
     * Tiles per screen width for the tiles created from now on, as the row's list is configured
     * (SimpleRecyclerView.countItemsInRow).
     */
    fun setCountItemsInRow(count: Float) {
        countInRow = count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<VideoItem> =
        ProgramViewHolder(
            ProgramViewHolder.createProgramView(parent.context, parent, orientation, countInRow),
            orientation
        )

    companion object {
        /** Tiles per screen width in a horizontal row: five and a half, so the next one peeks in. */
        const val DEFAULT_COUNT_IN_ROW = 5.5f
    }
}
