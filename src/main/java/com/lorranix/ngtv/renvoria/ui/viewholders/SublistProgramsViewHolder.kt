/*
 * Binds one SubListData as a titled horizontal row: header text, an extend button that invokes the
 * item's extendAction, and an inner SimpleRecyclerView that receives the item's adapter and
 * pagination. createView inflates the row and attaches the category listener to the inner list. It
 * also collapses the row to zero height while the list reports empty and restores wrap_content
 * otherwise. The row reports isClickable as false.
 */
package com.lorranix.ngtv.renvoria.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.ui.adapters.ItemsAdapter
import com.lorranix.ngtv.renvoria.ui.data.SubListData
import com.lorranix.ngtv.renvoria.ui.presenters.CategoryListener
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import tv.hls.omegatv.box.R

class SublistProgramsViewHolder(itemView: View) : BaseViewHolder2<SubListData>(itemView) {
    private val header: TextView = itemView.findViewById(R.id.tv_header)
    private val extendButton: View = itemView.findViewById(R.id.bt_extend)
    private val horizontalList: SimpleRecyclerView<SubListData> = itemView.findViewById(R.id.rv_horizontal_list)

    companion object {
        private const val UNFOCUSED_SCALE = 0.9f
        private const val FOCUSED_SCALE = 1.0f

        // Returns a plain holder over the progress layout that uses only the base bind.
        fun create(context: Context, parent: ViewGroup?): BaseViewHolder2<SubListData> {
            val view = LayoutInflater.from(context).inflate(R.layout.renvoria_item_progress, parent, false)
            return object : BaseViewHolder2<SubListData>(
                view
            ) {}
        }

        fun createView(context: Context, parent: ViewGroup?, actionListener: CategoryListener<Category>?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.renvoria_horizontal_list, parent, false)
            // Replaces the params so the row fills the parent's width and wraps its height;
            // emptyCallback later changes only the height.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.layoutParams = params
            view.findViewById<SimpleRecyclerView<com.lorranix.ngtv.renvoria.data.model.VideoItem>>(R.id.rv_horizontal_list)?.apply {
                addListener(actionListener)
                emptyCallback = { isEmpty ->
                    view.layoutParams?.apply {
                        height = if (isEmpty) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            return view
        }
    }

    init {
        // Registers left, down and up as directions in which focus may leave the inner list; right
        // is not among them.
        horizontalList.addDirectionFocusForExit(View.FOCUS_LEFT, View.FOCUS_DOWN, View.FOCUS_UP)
    }

    private fun onExtendClicked(data: SubListData, view: View) {
        data.extendAction.invoke()
    }

    override val isClickable: Boolean
        get() = false

    override fun click() {
        itemView.performClick()
    }

    override fun bind(item: SubListData) {
        super.bind(item)
        header.text = item.name
        extendButton.setOnClickListener { onExtendClicked(item, it) }

        (item.adapter as ItemsAdapter).setCountItemsInRow(horizontalList.countItemsInRow)
        horizontalList.setAdapter(item.adapter)
        horizontalList.setPagination(item.pagination)
    }
}
