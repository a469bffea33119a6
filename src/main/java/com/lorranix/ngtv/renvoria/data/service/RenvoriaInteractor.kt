/*
 * RenvoriaInteractor sits between the screens and RenvoriaRepository; most calls are forwarded to
 * the repository, and loads are moved to the background scheduler. It builds the year and country
 * filter headers from the repository's options and current filter state. Categories are loaded in
 * pages of five as sublists, each with its own ItemsAdapter and PaginationByGenre, and cached in
 * the repository's sublist map keyed by category. The size of that map decides where the next page
 * starts, so clearAll must empty it before paging can restart. It also stores playback positions
 * for films and series episodes.
 */
package com.lorranix.ngtv.renvoria.data.service

import androidx.core.util.valueIterator
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.model.AgeLimit
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Country
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.HeaderCountry
import com.lorranix.ngtv.renvoria.data.model.HeaderYears
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.YearsPeriod
import com.lorranix.ngtv.renvoria.data.model.toFilters2
import com.lorranix.ngtv.renvoria.data.model.toFilters4
import com.lorranix.ngtv.renvoria.ui.adapters.ItemsAdapter
import com.lorranix.ngtv.renvoria.ui.data.SubListData
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationByGenre
import com.lorranix.ngtv.renvoria.ui.presenters.VideoDetailPresenter
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.min
import schedulers.SchedulerProvider

class RenvoriaInteractor(
    val repository: RenvoriaRepository,
    val schedulerProvider: SchedulerProvider
) {

    /**
     * Set to true by getNextSublist2 when a page reaches the last category; only clearAll sets it
     * back to false.
     */
    var endReached = false
    /**
     * Set by loadListByCategory and cleared by getSublists, so it names the category shown alone,
     * or null while the sublist overview is active.
     */
    private var currentCategoryId: Int? = null

    private var cachedFilters: Pair<List<Category>, List<Genre>> = Pair(listOf(), listOf())

    // Number of sublists loaded per page
    private val sublistSize = 5

    /**
     * The years header always comes first, then the country header, then an optional clear entry.
     * Selected values come from the repository's current filters: a null years period becomes an
     * empty selection, and country ids with no matching country are dropped.
     */
    fun buildFilters(): List<Filter<Any>> {
        val categories = mutableListOf<Filter<Any>>()

        categories.add(HeaderYears().apply {
            val years = repository.getYearsPeriods().valueIterator().asSequence().toList()
                .toFilters2(listOfNotNull(repository.getFilters().yearsPeriod))
            filters = years
        } as Filter<Any>)

        val countries: List<Country> =
            repository.getFilters().countryIds?.mapNotNull { repository.findCountryById(it) } ?: emptyList()

        categories.add(HeaderCountry().apply {
            val values = repository.getCountries().valueIterator().asSequence().toList().toFilters4(countries)
            filters = values
        } as Filter<Any>)

        // The clear entry appears only when a country, an age limit or a years period is set;
        // genres, sort type and search query do not count.
        if (repository.getFilters().countryIds?.isNotEmpty() == true || repository.getFilters().ageLimit != null ||
            repository.getFilters().yearsPeriod != null
        ) {
            categories.add(Filter.FilterClear)
        }
        return categories
    }

    fun findGenre(genreId: Int): Genre? = repository.findGenreById(genreId)
    fun getCurrentCategoryId() = currentCategoryId

    fun hasSavedFilters(): Boolean = repository.hasPendingUpdates()

    fun getPlaybackState() = repository.approveUser()

    /**
     * Resets filters, the end flag and the cached sublists; currentCategoryId is left as it is.
     */
    fun clearAll() {
        repository.resetFilters()
        endReached = false
        repository.getSubListData().clear()
    }

    fun findCategory(categoryId: Int?): Category? =
        repository.findCategoryById(categoryId)


    /**
     * Cached sublists are returned as they are when any exist, so returning to the overview does
     * not reload; otherwise the first page of five is fetched.
     */
    fun getSublists(): Single<List<SubListData>> {
        currentCategoryId = null
        return if (!repository.getSubListData().isEmpty()) {
            Single.just(repository.getSubListData().values.toList())
        } else getNextSublist2()
    }

    fun getVideoPlaylists(idVideo: Int) = repository.loadPlaylist(idVideo)

    fun getVideoInfo(videoId: Int): Single<VideoDetailPresenter> {
        return repository.loadDetail(videoId)
    }

    fun isPaginationEnabled() =
        true

    fun isCategoryEnabled(category: Category) =
        repository.isFirstPage(category)

    fun isCategoryExcluded(category: Category): Boolean =
        repository.isLastPageReached(category)

    /**
     * The category id is recorded before the load starts, so it is set even if the load fails.
     */
    fun loadListByCategory(category: Category): Single<List<VideoItem>> {
        currentCategoryId = category.id
        return repository.getItemsByCategory(category)
            .subscribeOn(schedulerProvider.backgroundThread())
    }

    fun getCategories(): Single<List<Category>> {
        return repository.getListCategory().subscribeOn(schedulerProvider.backgroundThread())
    }


    fun setAgeLimit(limit: AgeLimit?) =
        repository.setAgeLimit(limit)

    fun setCountry(country: Country?) =
        repository.setCountry(country)

    fun setGenreSelected(genre: Genre, selected: Boolean) =
        repository.setGenreSelected(genre, selected)

    fun setSortType(sortType: RenvoriaSortType) =
        repository.setSortType(sortType)

    fun setYearsPeriod(yearsPeriod: YearsPeriod?) =
        repository.setYearsPeriod(yearsPeriod)

    fun setSearchQuery(searchQuery: String) =
        repository.setSearchQuery(searchQuery)

    /**
     * Unlike loadListByCategory, this does not change currentCategoryId.
     */
    fun getNextItems(category: Category): Single<List<VideoItem>> {
        return repository.getNextItemsByCategory(category).subscribeOn(schedulerProvider.backgroundThread())
    }

    fun getNextSublist2(): Single<List<SubListData>> {
        return getCategories().map { categories ->
            val startIndex = repository.getSubListData().keys.size
            // Example: with 10 sublists cached and 12 categories, startIndex is 10 and endIndex is
            // min(15, 12) = 12. That marks the end and returns categories 10 and 11. The cached
            // count must not exceed the category count, or subList throws.
            val endIndex = min(startIndex + sublistSize, categories.size)
            if (endIndex == categories.size) {
                endReached = true
            }
            categories.subList(startIndex, endIndex)
        }.flatMap { createSublist(it) }
    }

    /**
     * orderIndex is set from 0 within this page before the loads start. The item loads finish in
     * any order, and the results are sorted with SubListData.comparator before being collected.
     */
    private fun createSublist(list: List<Category>): Single<List<SubListData>> {
        list.forEachIndexed { index, category -> category.orderIndex = index }

        return Observable.fromIterable(list).flatMapSingle { category ->
            repository.getItemsByCategory(category).map { list -> Pair(category, list) }
        }
            .observeOn(schedulerProvider.mainThread())
            .map { pair ->
                val category = pair.first
                // Each category gets its own adapter and pagination, seeded with the items already
                // loaded, so later pages of that row are appended to the same adapter.
                val adapter = ItemsAdapter(0)
                val pagination = PaginationByGenre(this, schedulerProvider, 10)

                pagination.category = category
                pagination.adapter = adapter
                pagination.addToEnd(pair.second)
                // A category without a title gets the literal text "null".
                SubListData(category.title ?: "null", category, adapter, pagination)
            }
            .sorted(SubListData.comparator)
            .toList()
            .doOnSuccess { sbl ->
                sbl.forEach { repository.getSubListData()[it.category!!] = it }
            }
    }


    fun selectCategory(category: Category) {
        repository.onCategorySelected(category)
    }

    /**
     * Saved countries are restored before saved genres.
     */
    fun restoreFilters() {
        repository.restoreFilter(repository.getFilters().savedCountries)
        repository.restoreFilter(repository.getFilters().savedGenres)
    }

    fun saveSeenDot(filmItem: FilmItem, livePosition: Long, liveDurationSec: Long?) {
        // Nothing is stored for an item without an id; livePosition is compared in milliseconds.
        val videoId = filmItem.id ?: return
        // Trailers and views shorter than five seconds are not remembered
        if (filmItem.isTrailer || livePosition < 5 * 1000) return
        // The stored record supplies videoItem, favorites, seen and lastPosition; the rest comes
        // from the current item. For a series episode the film position is written as 0, because
        // the episode position is saved separately below. Errors from this chain are silently
        // ignored.
        repository.getRenvoriaDb().getPosition(videoId)
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { obj: RenvoriaPosition ->
                RenvoriaPosition().create(
                    obj.videoItem,
                    obj.favorites,
                    obj.seen,
                    0,
                    if (filmItem.seriaId != null) 0 else livePosition,
                    filmItem.season,
                    ArrayList(filmItem.seasons),
                    filmItem.seria,
                    ArrayList(filmItem.series),
                    obj.lastPosition,
                    filmItem.languageSelect,
                    AspectRatio.fromValue(filmItem.aspectRatio), liveDurationSec,
                    filmItem.blockedField
                )
            }
            .map { repository.getRenvoriaDb().markWatched(it) }
            .subscribe({ }, { })
        // The series position is saved on the calling thread right away; it is not ordered with
        // the background write above, and it runs even if that write fails.
        if (filmItem.seriaId != null) {
            repository.getRenvoriaDb()
                .saveSeriesPosition(
                    SeriesPosition().create(
                        filmItem.seriaId!!, videoId,
                        filmItem.languageSelect, filmItem.season, filmItem.seria, 0, livePosition,
                        liveDurationSec
                    )
                )
        }

    }

    fun getSortType(): RenvoriaSortType = repository.getFilters().sortType

    fun clearFilters() {
        repository.refreshSearchTitle()
    }

    fun reset() {
        repository.resetFilter()
    }

    fun getAllFilters(): Single<Pair<List<Category>, List<Genre>>> =
        repository.loadFiltersForAnalytics().subscribeOn(schedulerProvider.backgroundThread())

    fun getSelectedFilterIds(): IntArray? {
        return repository.getFilters().selectedFilterIds
    }


    fun observeUpdates(): Observable<CauseUpdate> {
        return repository.getCauseUpdates()
    }
}
