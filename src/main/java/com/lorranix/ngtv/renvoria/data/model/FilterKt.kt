/*
 * Turns lists of model values into selectable filter rows, each marked selected when the selected
 * list contains its value. Sort types keep their input order; the other lists are sorted by id
 * first. For Country and Genre, which do not override equals, contains matches only the same
 * instances.
 */
@file:JvmName("FilterKt")

package com.lorranix.ngtv.renvoria.data.model

fun Iterable<RenvoriaSortType>.toFilters(selected: List<RenvoriaSortType>): List<Filter<RenvoriaSortType>> = map {
    SortFilter(it).apply{
        this.isSelected = selected.contains(it)
        this.filterObject = it
    }
}

fun Iterable<AgeLimit>.toFilters1(selected: List<AgeLimit>): List<Filter<AgeLimit>> = sortedBy { it.id }
    .map {
    AgeLimitFilter(it).apply{
        this.isSelected = selected.contains(it)
        this.filterObject = it
    }
}

fun Iterable<YearsPeriod>.toFilters2(selected: List<YearsPeriod>): List<Filter<YearsPeriod>> = sortedBy { it.id }
    .map {
        YearsFilter(it).apply{
            this.isSelected = selected.contains(it)
            this.filterObject = it
        }
    }

fun Iterable<Genre>.toFilters3(selected: List<Genre>): List<Filter<Genre>> = sortedBy { it.id }
    .map {
        GenreFilter(it).apply{
            this.isSelected = selected.contains(it)
            this.filterObject = it
        }
    }

/**
 * A null id is replaced by 1000, so countries without an id are dropped together with any id of
 * 220 or more.
 */
fun Iterable<Country>.toFilters4(selected: List<Country>): List<Filter<Country>> = filter { (it.id ?: 1000) < 220 }
    .sortedBy { it.id }
    .map {
        CountryFilter(it).apply{
            this.isSelected = selected.contains(it)
            this.filterObject = it
        }
    }
