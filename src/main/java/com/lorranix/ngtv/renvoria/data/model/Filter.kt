/*
 * A node in a filter tree: it can be a header, a selectable item or a divider, and it carries the
 * model object it stands for in filterObject.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

open class Filter<T>(
    val isHeader: Boolean = false,
    var titleFilter: String? = null,
    open var titleIdFilter: Int? = null,
    var isSelected: Boolean = false,
    val typeId: Int,
    //вложенное дерево фильтров
    var filters: List<Filter<T>>? = null,
    var isExpanded: Boolean = false,
    var resIdIcon: Int? = null,
    var isDivider: Boolean = false,
) {
    /**
     * The reset entry has no filterObject and is identified by typeId FILTER_CLEAR.
     */
    object FilterClear : Filter<Any>(
        titleIdFilter = R.string.reset,
        typeId = FILTER_CLEAR
    )

    var filterObject: T? = null

    /**
     * Type ids are negative constants that tell the filter groups apart.
     */
    companion object {
        const val FILTER_YEAR = -3
        const val SORT_TYPE = -2
        const val FILTER_COUNTRY = -4
        const val FILTER_GENRE = -6
        const val FILTER_AGE_LIMIT = -5
        const val FILTER_CLEAR = -7
    }
}
