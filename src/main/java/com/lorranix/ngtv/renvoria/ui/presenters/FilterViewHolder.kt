/*
 * Shows one Filter as a row: create inflates the row layout without attaching it to the parent,
 * and bind fills in the title and the selection state. Each child view may be missing from the
 * layout, so a row without one is still bound.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class FilterViewHolder(itemView: View) : BaseViewHolder2<Filter<Any>>(itemView) {

  private val titleView: TextView? = itemView.findViewById(R.id.item_filter_title)
  private val imageView: ImageView? = itemView.findViewById(R.id.item_filter_image)
  private val selectedIconView: View? = itemView.findViewById(R.id.item_filter_selected_icon)

  override fun bind(item: Filter<Any>) {
    super.bind(item)
    val titleIdFilter = item.titleIdFilter
    // A string resource id wins over the text title, and the text is used only when no id is set.
    if(titleIdFilter != null && titleView != null) {
      titleView.setText(titleIdFilter)
    } else {
      titleView?.setText(item.titleFilter)
    }
 
    itemView.isSelected = item.isSelected
    selectedIconView?.isSelected = item.isSelected
  }

  companion object {
    fun create(parent: ViewGroup): BaseViewHolder2<Filter<Any>> {
      val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.renvoria_item_filter, parent, false)
      return FilterViewHolder(itemView)
    }
  }
}
