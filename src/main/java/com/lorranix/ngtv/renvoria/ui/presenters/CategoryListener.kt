package com.lorranix.ngtv.renvoria.ui.presenters

import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView

/**
 * Слушатель списков программ по категориям
 *
 * Gets the clicks on programs of a category row (as a [SimpleRecyclerView.ItemListener]) and the
 * click on the row's category itself.
 *
 * @param T тип категории
 */
interface CategoryListener<T> : SimpleRecyclerView.ItemListener<VideoItem> {

    /**
     * The whole category was chosen (its title or its "more" tile).
     */
    fun onCategoryClicked(category: T)
}
