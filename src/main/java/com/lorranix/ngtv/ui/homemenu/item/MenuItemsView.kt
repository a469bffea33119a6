/*
 * A frame layout that inflates the home menu's single-column D-pad recycler list and configures it
 * to keep and remember focus. Callers set the adapter and move the selection by index.
 */
package com.lorranix.ngtv.ui.homemenu.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView
import app.focus.FocusConfig
import tv.hls.omegatv.box.R

class MenuItemsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Lazy, so the lookup first runs inside init after the layout holding this view has been
     * inflated.
     */
    private val menuItemRecyclerView: DpadRecyclerView by lazy { findViewById<DpadRecyclerView>(R.id.menu_item_recycler_view) }
    private var adapter: MenuItemAdapter? = null

    init {
        View.inflate(getContext(), R.layout.menu_item_view, this)
        menuItemRecyclerView.registerListener(
            FocusConfig().withSpanCount(1).withKeepFocus(true)
        )
        menuItemRecyclerView.setRememberLastFocus(true)
        menuItemRecyclerView.setHasFixedSize(true)
    }

    fun selectItem(index: Int) = menuItemRecyclerView.setSelection(index)

    fun setAdapter(adapter: MenuItemAdapter) {
        this.adapter = adapter
        menuItemRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

}
