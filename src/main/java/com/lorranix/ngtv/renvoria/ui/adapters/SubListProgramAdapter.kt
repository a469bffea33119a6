package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.ViewGroup
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.ui.data.SubListData
import com.lorranix.ngtv.renvoria.ui.presenters.CategoryListener
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.viewholders.SublistProgramsViewHolder

/**
 * The rows of the Renvoria start screen: one row per category, each a header, an "extend" button
 * and a horizontal list of the category's films. [listener] gets the clicks on the films of every
 * row and the choice of a whole category.
 */
class SubListProgramAdapter(val listener: CategoryListener<Category>) : AbstractItemAdapter<SubListData>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<SubListData> =
        SublistProgramsViewHolder(SublistProgramsViewHolder.createView(parent.context, parent, listener))
}
