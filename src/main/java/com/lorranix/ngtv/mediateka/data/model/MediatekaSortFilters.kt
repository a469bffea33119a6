@file:JvmName("MediatekaSortFilters")

package com.lorranix.ngtv.mediateka.data.model

import com.lorranix.ngtv.renvoria.data.model.Filter

/**
 * The Mediateka sort orders as rows of the sort popup, in the server's order: titled with the
 * string resource when the sort type has one, else with the server's title; the selected ones
 * are marked.
 */
fun Iterable<MediatekaSortType>.toFilters(selected: List<MediatekaSortType>): List<Filter<MediatekaSortType>> = map {
    Filter<MediatekaSortType>(
        titleFilter = it.title,
        titleIdFilter = it.resIdName,
        typeId = Filter.SORT_TYPE
    ).apply {
        isSelected = selected.contains(it)
        filterObject = it
    }
}
