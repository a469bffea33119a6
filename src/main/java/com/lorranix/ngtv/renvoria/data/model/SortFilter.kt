package com.lorranix.ngtv.renvoria.data.model

/**
 * One sort order in the filter list; its title is the sort type's string resource.
 */
class SortFilter(sortType: RenvoriaSortType) : Filter<RenvoriaSortType>(
    titleIdFilter = sortType.resIdName,
    typeId = SORT_TYPE
)
