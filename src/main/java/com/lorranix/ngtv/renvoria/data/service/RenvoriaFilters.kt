package com.lorranix.ngtv.renvoria.data.service

import com.lorranix.ngtv.renvoria.data.model.AgeLimit
import com.lorranix.ngtv.renvoria.data.model.Country
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.YearsPeriod

/**
 * The catalogue filters in force: sort order, selected genres, and the popup filters (country, age
 * limit, years period). Immutable; RenvoriaRepository compares instances to tell whether anything
 * changed, so this is a data class. New values are made with [Builder].
 */
data class RenvoriaFilters(
    val sortType: RenvoriaSortType = RenvoriaSortType.POPULAR,
    val genreIds: List<Int>? = null,
    val countryIds: List<Int>? = null,
    val ageLimit: AgeLimit? = null,
    val yearsPeriod: YearsPeriod? = null,
    /** The selected countries themselves, kept so the selection can be restored. */
    val savedCountries: List<Country> = emptyList(),
    /** The selected genres themselves, kept so the selection can be restored. */
    val savedGenres: List<Genre> = emptyList(),
) {
    /** Lower bound of the years period, sent as the request's year_from. */
    val yearFrom: Int?
        get() = yearsPeriod?.yearFrom

    /** Upper bound of the years period, sent as the request's year_to. */
    val yearTo: Int?
        get() = yearsPeriod?.yearTo

    /** Country ids sent with the request. */
    val countries: List<Int>?
        get() = countryIds

    /** Genre ids sent with the request. */
    val genres: List<Int>?
        get() = genreIds

    /** The selected genre ids, as the genre list marks them. */
    val selectedFilterIds: IntArray?
        get() = genreIds?.toIntArray()

    /**
     * Clears the popup filters (country, age limit, years period); the sort order and the genres
     * stay, as they have their own controls.
     */
    fun reset(): RenvoriaFilters =
        copy(countryIds = null, ageLimit = null, yearsPeriod = null, savedCountries = emptyList())

    class Builder {
        private var sortType: RenvoriaSortType = RenvoriaSortType.POPULAR
        private val genres: MutableList<Genre> = mutableListOf()
        private val genreIds: MutableList<Int> = mutableListOf()
        private var countries: List<Country> = emptyList()
        private var countryIds: List<Int>? = null
        private var ageLimit: AgeLimit? = null
        private var yearsPeriod: YearsPeriod? = null

        fun fromFilters(filters: RenvoriaFilters): Builder = apply {
            sortType = filters.sortType
            genreIds.clear()
            filters.genreIds?.let { genreIds.addAll(it) }
            genres.clear()
            genres.addAll(filters.savedGenres)
            countryIds = filters.countryIds
            countries = filters.savedCountries
            ageLimit = filters.ageLimit
            yearsPeriod = filters.yearsPeriod
        }

        fun setSortType(sortType: RenvoriaSortType): Builder = apply { this.sortType = sortType }

        fun setAgeLimit(ageLimit: AgeLimit?): Builder = apply { this.ageLimit = ageLimit }

        fun setYearsPeriod(period: YearsPeriod?): Builder = apply { this.yearsPeriod = period }

        /** One country at a time; null clears it. */
        fun setCountry(country: Country?): Builder = apply {
            countryIds = country?.id?.let { listOf(it) }
            countries = listOfNotNull(country)
        }

        fun addGenre(genre: Genre): Builder = apply {
            if (!genreIds.contains(genre.id)) {
                genreIds.add(genre.id)
                genres.add(genre)
            }
        }

        fun removeGenre(genreId: Int): Builder = apply {
            genreIds.remove(genreId)
            genres.removeAll { it.id == genreId }
        }

        fun build(): RenvoriaFilters = RenvoriaFilters(
            sortType = sortType,
            genreIds = genreIds.toList().takeIf { it.isNotEmpty() },
            countryIds = countryIds,
            ageLimit = ageLimit,
            yearsPeriod = yearsPeriod,
            savedCountries = countries,
            savedGenres = genres.toList(),
        )
    }
}
