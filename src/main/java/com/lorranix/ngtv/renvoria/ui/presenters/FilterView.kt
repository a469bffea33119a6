/*
 * Black, full-height side panel that lists filters in a vertical FilterRecyclerView and asks to be
 * closed when focus runs off its left side. The property initializers create the recycler and the
 * adapter before init wires them together. Item clicks go to FiltersAdapter.selectFilter. Closing
 * goes through dismissCallback, which does nothing until the owner assigns it.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView

class FilterView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val recyclerView = FilterRecyclerView(context, attrs, this)
    val adapter: FiltersAdapter = FiltersAdapter()
    var dismissCallback: () -> Unit = {}

    class FilterRecyclerView(
        context: Context,
        attrs: AttributeSet?,
        private val filterView: FilterView,
    ) : SimpleRecyclerView<Filter<Any>>(context, attrs) {

        private fun invokeDismiss(filterView: FilterView) {
            filterView.dismissCallback()
        }

        /**
         * If the base search finds no view in a direction registered for exit, dismissCallback
         * runs 200 ms later on the view's message queue. Only FOCUS_LEFT is registered, in init. A
         * non-null result is returned unchanged.
         */
        override fun focusSearch(focused: View?, direction: Int): View? {
            return super.focusSearch(focused, direction)
                .also {
                    // No focus target left in an exit direction: close the panel.
                    if (it == null && directionFocusForExit.contains(direction)) {
                        postDelayed({ invokeDismiss(filterView) }, 200)
                    }
                }
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        // The list's width wraps its content, while its height fills the panel.
        addView(recyclerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        recyclerView.addDirectionFocusForExit(FOCUS_LEFT)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = FocusableLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerView.addListener(object :
            SimpleRecyclerView.ItemListener<Filter<Any>> {
            override fun onItemClicked(viewHolder: BaseViewHolder2<Filter<Any>>, item: Filter<Any>) {
                adapter.selectFilter(viewHolder, item)
            }
        })
    }

    fun setData(filters: List<Filter<Any>>) {
        adapter.setItems(filters)
    }
}
