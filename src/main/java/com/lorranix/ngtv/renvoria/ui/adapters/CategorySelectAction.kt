/*
 * A callback that passes the row's category to the adapter listener, and does nothing if data or
 * its category is null.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import com.lorranix.ngtv.renvoria.ui.data.SubListData

class CategorySelectAction(private val data: SubListData?, private val adapter: SubListProgramAdapter) :
    () -> Unit {
    override fun invoke() {
        data?.category?.let { category ->
            adapter.listener.onCategoryClicked(category)
        }
    }
}
