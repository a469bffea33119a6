/*
 * Shows the category menu: it inflates its layout, has its presenter injected from the app
 * component, and lists categories through a CategoryAdapter. Tapping a row marks that category as
 * selected in the list's adapter, and the back icon calls presenter.actionCloseAll. The presenter
 * is bound only while the view is attached to a window. The public methods toggle the spinner,
 * replace or clear the rows, and set or scroll to the selection.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.ui.adapters.CategoryAdapter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaLeftMenuPresenter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class RenvoriaLeftMenuView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var presenter: RenvoriaLeftMenuPresenter

    val adapter = CategoryAdapter()

    init {
        // Inflation has to happen first, because the findViewById property initializers below run
        // after this block in declaration order and would find nothing if they were placed above
        // it.
        inflate(context, R.layout.renvoria_left_menu, this)

        // Injection is skipped in the layout editor, so presenter stays unset there, and the
        // attach and detach hooks check isInEditMode for the same reason.
        if (!isInEditMode) {
            (context.applicationContext as App).getAppComponent().injectRenvoriaLeftMenu(this)
        }
    }

    val recyclerView = findViewById<SimpleRecyclerView<Category>>(R.id.renvoria_left_menu_rv)
    val progressBar: ProgressBar =
        findViewById(R.id.renvoria_category_list_progress_bar)
    val btBack: View = findViewById(R.id.icon_back)

    init {
        // A clicked category becomes the selected one
        setActionListener(
            object : SimpleRecyclerView.ActionListener<Category> {
                override fun onItemClicked(
                    clickedItem: BaseViewHolder2<Category>,
                    model: Category
                ) {
                    recyclerView.simpleAdapter.setSelectedItem(model)
                }
            })
        btBack.setOnClickListener { presenter.actionCloseAll() }
        recyclerView.setAdapter(adapter)
        recyclerView.addDirectionFocusForExit(View.FOCUS_RIGHT)
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    fun resetList() {
        // The list jumps to the top before its rows are cleared, and a full data-change notice
        // then redraws the empty list.
        recyclerView.scrollToPosition(0)
        adapter.clear()
        adapter.notifyDataSetChanged()

    }

    fun refreshList() {
        recyclerView.scrollToSelectedItem()
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    fun setTitle() {
        (findViewById<View>(R.id.header_title) as? TextView)?.setText(R.string.renvoria_category_name)
    }

    fun setActionListener(actionListener: SimpleRecyclerView.ActionListener<Category>) {
        recyclerView.addListener(actionListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unbindView(this)
        }
    }

    fun setData(data: List<Category>) {
        adapter.setItems(data)
    }

    /**
     * This makes the same adapter call as a row click, and a null category is passed through
     * unchanged.
     */
    fun setSelected(category: Category?) {
        recyclerView.simpleAdapter.setSelectedItem(category)
    }

}
