package com.lorranix.ngtv.renvoria.ui.data

import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationByGenre
import app.focus.RecyclerKeyNavigator

open class SubListData(
    val name: String,
    val category: Category?,
    val adapter: AbstractItemAdapter<VideoItem>?,
    private val paggination: PaginationByGenre?,
    var extendAction: () -> Unit = {}
) {
    val pagination: RecyclerKeyNavigator?
        get() = paggination

    // Shared placeholder with an empty name and no category, adapter or pagination.
    object EmptySubListData : SubListData("", null, null, null)

    // An entry that lacks a category counts as orderIndex 0, so an orderIndex of 3
    // sorts after it.
    companion object {
        // Entries without their own category compare as orderIndex 0
        val comparator = Comparator<SubListData> { first, second ->
            (first.category?.orderIndex ?: 0).compareTo(second.category?.orderIndex ?: 0)
        }
    }
}
