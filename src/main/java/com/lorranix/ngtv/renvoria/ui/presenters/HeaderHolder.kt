/*
 * Binds a filter header row: its title, an optional icon and a subtitle listing the selected child
 * filters. The row is made focusable and clickable only when it has children. The views are looked
 * up once as nullable values, so every update uses safe calls.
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

class HeaderHolder(itemView: View) : BaseViewHolder2<Filter<Any>>(itemView) {
    private val titleView: TextView? = itemView.findViewById(R.id.item_filter_title)
    private val iconView: ImageView? = itemView.findViewById(R.id.item_filter_image)
    private val subtitleView: TextView? = itemView.findViewById(R.id.item_filter_subtitle)

    override fun bind(item: Filter<Any>) {
        super.bind(item)

        // A title resource id takes precedence over the plain title text.
        val titleResource = item.titleIdFilter
        if (titleResource != null) {
            titleView?.setText(titleResource)
        } else {
            titleView?.text = item.titleFilter
        }

        // Titles of the selected child filters, shown under the header.
        val filterText = item.filters
            ?.filter { it.isSelected }
            ?.joinToString { it.titleFilter.toString() }
        // Children are joined with the default ", " separator, e.g. selected A and C give "A, C".
        // With no selection the subtitle is hidden.
        subtitleView?.text = filterText
        subtitleView?.setVisibility(if (filterText.isNullOrBlank()) View.GONE else View.VISIBLE)

        iconView?.visibility = if (item.resIdIcon != null) View.VISIBLE else View.GONE
        item.resIdIcon?.let {
            iconView?.setImageResource(it)
        }

        // A null or empty child list leaves the header neither focusable nor clickable.
        itemView.isFocusable = item.filters?.isNotEmpty() == true
        itemView.isClickable = item.filters?.isNotEmpty() == true
    }

    companion object {
        fun create(parent: ViewGroup): BaseViewHolder2<Filter<Any>> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.renvoria_item_filter_header, parent, false)
            return HeaderHolder(view)
        }
    }
}
