/*
 * Describes one sort option with a query key, an optional string resource and a display title.
 * Options are equal when their lowercased keys match, whatever their titles. The companion
 * supplies three default options and opens a popup list in which the user picks one. The picked
 * option is handed to a callback and the popup closes.
 */
package com.lorranix.ngtv.mediateka.data.model

import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StringRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.ui.presenters.FilterView
import tv.hls.omegatv.box.R

open class MediatekaSortType(@Expose
                        @SerializedName("sort_query")
                        val typeName: String? = null,
                        @StringRes
                        val resIdName: Int? = null,
                        @Expose
                        @SerializedName("title")
                        val title: String) {

    /**
     * Lowercased key, for example "RATING" becomes "rating". It is null when typeName is null.
     */
    val queryStr: String? get() = typeName?.lowercase()

    /**
     * Title and resource are ignored. DEFAULT is its own subclass, so it only equals itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediatekaSortType

        if (this.queryStr != other.queryStr) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes to 0.
        return this.queryStr.hashCode()
    }

    object DEFAULT : MediatekaSortType(title = "-")

    companion object {
        /**
         * Titles repeat the raw keys and resIdName stays null.
         */
        val defaultSortList: List<MediatekaSortType> =
                listOf(
                        MediatekaSortType(typeName = "RECOMMENDED", title = "RECOMMENDED"),
                        MediatekaSortType(typeName = "RATING", title = "RATING"),
                        MediatekaSortType(typeName = "YEAR", title = "YEAR")
                )

        /**
         * The default selectorItem calls first(), which throws on an empty items list.
         */
        fun openPopupSortList(viewAnchor: View,
                              onSelected: (MediatekaSortType) -> Unit,
                              items: List<MediatekaSortType>,
                              selectorItem: List<MediatekaSortType> = listOf(items.first())) {

            val context = viewAnchor.context ?: return

            val winListFilter = FilterView(context)

            @Suppress("UNCHECKED_CAST")
            val filters = (items.toFilters(selectorItem) as List<Filter<Any>>).toMutableList()
            // Both rows go in at index 0, so the sort header ends up first, then the divider, then
            // the options.
            filters.add(0, Filter(false, null, null, false, -2, isDivider = true))
            filters.add(0, Filter(true, null, R.string.mediateka_sort, false, -2, resIdIcon = R.drawable.ic_sort))

            winListFilter.adapter.setItems(filters)

            // Focusable, content-width and full-height.
            val sortPopupWindow = PopupWindow(winListFilter, WRAP_CONTENT, MATCH_PARENT, true)
            sortPopupWindow.setBackgroundDrawable(ColorDrawable(0xFF222222.toInt()))

            // Rows that do not carry a MediatekaSortType, such as the header, skip the callback
            // but still close the popup.
            winListFilter.adapter.onSelectListener = { item ->
                (item.filterObject as? MediatekaSortType)?.let { onSelected(it) }
                sortPopupWindow.dismiss()
            }
            winListFilter.dismissCallback = {
                sortPopupWindow.dismiss()
            }

            // Shown below the anchor, shifted 10 px right and down, aligned left.
            sortPopupWindow.showAsDropDown(viewAnchor, 10, 10, Gravity.LEFT)
            sortPopupWindow.update()
            sortPopupWindow.contentView = winListFilter
        }
    }
}
