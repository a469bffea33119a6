package com.lorranix.ngtv.renvoria.data.service

import android.util.SparseArray
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.renvoria.data.model.AgeLimit
import com.lorranix.ngtv.renvoria.data.model.Approve
import com.lorranix.ngtv.renvoria.data.model.AudioTrack
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Country
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import com.lorranix.ngtv.renvoria.data.model.VideoDetail
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.model.YearsPeriod
import com.lorranix.ngtv.renvoria.ui.data.SubListData
import com.lorranix.ngtv.renvoria.ui.presenters.VideoDetailPresenter
import app.renvoria.position.RenvoriaPositionRepository
import extensions.disposeQuietly
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import app.logging.Logger
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import tv.hls.omegatv.box.R

/**
 * RenvoriaRepository - single source of truth for all Renvoria data operations.
 *
 * Responsibilities:
 * - Load video details from network (Renvoria API)
 * - Load video details from local DB (RenvoriaPositionRepository)
 * - Merge network + local data into VideoDetailPresenter
 * - Manage filter state (genres, categories, sort order, etc.)
 * - Manage category pagination (page index per category)
 * - Apply language priority to audio tracks
 * - Cache loaded pages per category
 */
class RenvoriaRepository(
    /** Source of Renvoria data */
    private val renvoriaLoader: RenvoriaDataSource,
    /** Local database for playback positions, favorites, etc. */
    private val renvoriaDb: RenvoriaPositionRepository,
    /** Priority language for audio track selection (e.g. ["ru"]) */
    private val priorityLang: Array<String>,
    private val resourceProvider: ResourceProvider,
    /** App key-value storage (AppPreferences) */
    private val appStorage: AppPreferences,
) {
    /**
     * Holds the favorites-count subscription. It is alive only while the Favorite category is
     * selected; any other category or resetFilters disposes it.
     */
    private var favoritesDisposable: Disposable? = null

    // ==================== CACHES ====================

    /** Cached detail with VideoId key: (videoId, presenter) */
    private var cachedDetail: Pair<Int, VideoDetailPresenter>? = null
    private val countries = SparseArray<Country>()
    private val genres = SparseArray<Genre>()
    private val ageLimits = SparseArray<AgeLimit>()
    private val yearsPeriods = SparseArray<YearsPeriod>()
    private val categories = SparseArray<Category>()

    // Map Category -> List<VideoItem>
    private val categoryItems = mutableMapOf<Category, MutableList<VideoItem>>()
    // Map Category -> current page index
    private val categoryPages = mutableMapOf<Category, Int>()
    // Map Category -> list header state
    private val subListData = mutableMapOf<Category, SubListData>()

    // Observable for notifying UI/ViewModel of data changes
    private val causeUpdates: PublishSubject<CauseUpdate> = PublishSubject.create()

    // ==================== FILTER STATE ====================

    private var filters: RenvoriaFilters = RenvoriaFilters.Builder().build()

    /**
     * The title is read once here. refreshSearchTitle re-reads the resource.
     */
    private var searchCategory: Category.SearchCategory = Category.SearchCategory(resourceProvider.getStringRes(R.string.renvoria_search_header))
    private val watchedMeCategory: Category.WatchedMe = Category.WatchedMe
    private val favoriteCategory: Category.Favorite = Category.Favorite

    /**
     * Load complete video metadata (details + positions + series positions).
     *
     * Flow:
     * 1. Load details from network (Renvoria API)
     * 2. Load positions from local DB
     * 3. Merge into VideoDetailPresenter
     * 4. Build season/episode model
     */
    fun loadDetail(videoId: Int): Single<VideoDetailPresenter> = if (cachedDetail?.first == videoId) {
        // Return cached if available
        Single.just(cachedDetail!!.second)
    } else {
        // Load from network + local DB in parallel
        renvoriaLoader
            .getVideoDetail(videoId)
            .map { applyPriorityLang(it, priorityLang) }
            .let { observable ->
                Single.zip(
                    observable,
                    renvoriaDb.getPosition(videoId).onErrorReturnItem(RenvoriaPosition()),
                    renvoriaDb.getSeriesPositions(videoId),
                ) { video, position, series -> combineMetadata(video, position, series) }
            }
    }.flatMap { calculateMetadata(it) }
        .doOnSuccess { presenter -> presenter.videoId?.toInt() }

    /**
     * Load playlist (video/audio tracks) for a specific video.
     *
     * Loads playlist URLs from network and applies priority language sorting to audio tracks.
     *
     * @param idVideo Renvoria video ID
     * @return Single with VideoPlaylists
     */
    fun loadPlaylist(idVideo: Int): Single<VideoPlaylists> = renvoriaLoader
        .getVideoPlaylists(idVideo)
        .map { playlist -> applyPriorityLangToPlaylists(playlist, priorityLang) }

    /**
     * Check whether the device is approved by Renvoria API.
     *
     * Stores the inverted approval flag in preferences.
     *
     * @return Completable that completes when approval check is done
     */
    fun approveUser(): Completable = renvoriaLoader.approve()
        .subscribeOn(Schedulers.io())
        .doOnSuccess { setting(it) }
        .ignoreElement()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Store approval result in app preferences.
     *
     * @param approve Result of approval API call
     */
    private fun setting(approve: Approve) {
        // Runs on the io scheduler thread. The Completable switches to the main thread only after
        // this store.
        appStorage.putBoolean(AppPreferences.megogoNeedConfirmKey, !approve.isApproved())
    }

    /**
     * Set age limit filter.
     *
     * Creates new filter instance and notifies of filter change.
     */
    fun setAgeLimit(limit: AgeLimit?) {
        val filter = RenvoriaFilters.Builder().fromFilters(filters).setAgeLimit(limit).build()
        // Relies on RenvoriaFilters equality. An unchanged filter neither clears caches nor emits.
        // The new filter is stored before the emit, so listeners read it.
        if (filters != filter) {
            filters = filter
            clearCachedItems()
            causeUpdates.onNext(CauseUpdate.FILTER)
        }
    }

    /**
     * Set country filter.
     *
     * Creates new filter instance and notifies of filter change.
     */
    fun setCountry(country: Country?) {
        val filter = RenvoriaFilters.Builder().fromFilters(filters).setCountry(country).build()
        if (filters != filter) {
            filters = filter
            clearCachedItems()
            causeUpdates.onNext(CauseUpdate.FILTER)
        }
    }

    /**
     * Reset all caches and filter state.
     */
    fun resetFilters() {
        // subListData is kept and no update is emitted.
        countries.clear()
        genres.clear()
        categories.clear()
        ageLimits.clear()
        yearsPeriods.clear()
        categoryItems.clear()
        categoryPages.clear()
        filters = RenvoriaFilters.Builder().build()
        favoritesDisposable.disposeQuietly()
    }

    /**
     * Replaces filters without clearing cached pages or emitting. Items loaded under the previous
     * filters stay cached.
     */
    fun setFilters(value: RenvoriaFilters) {
        this.filters = value
    }

    /**
     * Applies a saved country selection again (the first country; none clears it), through
     * setCountry, so caches are cleared and FILTER emitted only if it differs from the current one.
     */
    @JvmName("restoreCountryFilter")
    fun restoreFilter(countries: List<Country>) {
        setCountry(countries.firstOrNull())
    }

    /**
     * Selects the saved genres again, through setGenreSelected, one by one.
     */
    @JvmName("restoreGenreFilter")
    fun restoreFilter(genres: List<Genre>) {
        genres.forEach { setGenreSelected(it, true) }
    }

    fun resetFilter() {
        val old = filters
        // Caches are cleared and FILTER emitted only if reset actually changed something.
        filters = filters.reset()
        if (old != filters) {
            clearCachedItems()
            causeUpdates.onNext(CauseUpdate.FILTER)
        }
    }

    fun setGenreSelected(
        genre: Genre,
        selected: Boolean,
    ) {
        // Returns early when the genre is already in the wanted state. With null genreIds both
        // tests fail, so either call clears caches and emits GENRE.
        if (selected && filters.genreIds?.contains(genre.id) == true ||
            !selected && filters.genreIds?.contains(genre.id) == false
        ) {
            return
        }
        clearCachedItems()
        val b = RenvoriaFilters.Builder().fromFilters(filters)
        if (selected) {
            b.addGenre(genre)
        } else {
            b.removeGenre(genre.id)
        }
        filters = b.build()
        causeUpdates.onNext(CauseUpdate.GENRE)
    }

    /**
     * Apply priority language to VideoDetail.
     *
     * Currently returns the detail unchanged.
     */
    private fun applyPriorityLang(
        videoDetail: VideoDetail,
        priorityLang: Array<String>,
    ): VideoDetail {
        return videoDetail
    }

    /**
     * Apply priority language to playlist audio tracks.
     *
     * Sorts audio tracks to put priority language first and selects default audio.
     *
     * @param playlist Raw playlist from API
     * @param priorityLang Array of language codes (e.g. ["ru"])
     * @return Playlist with sorted tracks
     */
    private fun applyPriorityLangToPlaylists(
        playlist: VideoPlaylists,
        priorityLang: Array<String>,
    ): VideoPlaylists {
        // Example: tracks [en, ru, uk] with priorityLang ["ru","uk"] become [ru, uk, en]. Only the
        // first track per language moves. Then ru is made active and its src becomes the playlist
        // src.
        val tracks = playlist.audioTracks?.toMutableList()
        val prioritized = ArrayList<AudioTrack>()
        for (lang in priorityLang) {
            if (tracks != null) {
                val track = tracks.firstOrNull { it.lang == lang }
                if (track != null) {
                    tracks.remove(track)
                    prioritized.add(track)
                }
            }
        }
        tracks?.addAll(0, prioritized)
        tracks?.forEach { it.isActive = false }
        // An empty track list leaves playlist.src unchanged. A null list stays null. Tracks and
        // playlist are changed in place.
        tracks?.firstOrNull()?.also { track ->
            track.isActive = true
            playlist.src = track.src
        }
        playlist.audioTracks = tracks
        return playlist
    }

    /**
     * Build initial playback position from video detail.
     *
     * Used when no saved position exists. Returns position at start of video.
     */
    fun VideoDetail.createInitialPosition(videoItem: VideoItem): RenvoriaPosition = RenvoriaPosition()
        .create(
            videoItem = videoItem,
            season = 0,
            seasons = ArrayList(season.map { season -> season.order ?: -1 }),
            seria = 0,
            series = ArrayList(season.firstOrNull()?.episodeList?.mapNotNull { episode -> episode.order } ?: emptyList()),
            languageSelect = null,
            aspectRatio = AspectRatio.HORIZONTAL,
            durationVideoSec = videoItem.duration,
            blocked = false,
        )

    /**
     * Resolve current season and episode from the saved position.
     *
     * Loads the episode list of the season when no matching episode is known.
     */
    private fun calculateMetadata(metadata: VideoDetailPresenter): Single<VideoDetailPresenter> {
        val season = metadata.positions?.season ?: return Single.just(metadata)
        val episode = metadata.positions?.seria ?: return Single.just(metadata)

        metadata.currentSeasonAndSeria = season to episode

        // Falls back to the first season when no season has the saved order. currentSeasonAndSeria
        // above still keeps the saved pair.
        val season1 = metadata.seasons.firstOrNull { it.order == season } ?: metadata.seasons.firstOrNull()
        metadata.currentSeason = season1

        // A season without id cannot be queried for episodes, so the presenter is returned without
        // a current episode.
        metadata.currentSeason?.id ?: return Single.just(metadata)

        val eps = metadata.currentSeason?.episodeList?.firstOrNull { it.order == episode }
            ?: metadata.currentSeason?.episodeList?.firstOrNull()
        metadata.currentEpisode = eps

        return if (metadata.currentEpisode == null) {
            // The id was checked non-null above. An empty or missing episode list triggers this
            // fetch, which replaces the season's list and takes its first episode.
            renvoriaLoader.getEpisodesBySeason(metadata.currentSeason?.id!!)
                .doOnSuccess { metadata.currentEpisode = it.firstOrNull() }
                .map {
                    metadata.currentSeason?.episodeList = it
                    metadata
                }
        } else {
            Single.just(metadata)
        }
    }

    /**
     * Assemble complete VideoDetailPresenter from video detail and position.
     *
     * Combines VideoDetail (from network) with RenvoriaPosition (from local DB).
     * If no position exists, creates initial position.
     */
    private fun combineMetadata(
        videoDetail: VideoDetail,
        position: RenvoriaPosition,
        allSeriePositions: List<SeriesPosition>,
    ): VideoDetailPresenter {
        // A position with id 0 counts as not saved, so a fresh start-of-video position is built. A
        // failed DB lookup also lands here, via RenvoriaPosition().
        val pos = if (position.id == 0) videoDetail.createInitialPosition(VideoItem.fromVideoDetail(videoDetail))
        else position

        return VideoDetailPresenter
            .create(
                videoDetail,
                pos,
                allSeriePositions,
                this,
            )
    }

    /**
     * Keys stay in both maps, so known categories remain loaded for getListCategory. Only lists
     * are emptied, and every page, including -2, goes back to 0. subListData is dropped entirely.
     */
    private fun clearCachedItems() {
        categoryItems.values.forEach { it.clear() }
        categoryPages.keys.forEach { categoryPages[it] = 0 }
        subListData.clear()
    }

    // ==================== PUBLIC FILTER OPERATIONS ====================

    fun setYearsPeriod(period: YearsPeriod?) {
        val filter = RenvoriaFilters.Builder().fromFilters(filters).setYearsPeriod(period).build()
        if (filters != filter) {
            filters = filter
            clearCachedItems()
            causeUpdates.onNext(CauseUpdate.FILTER)
        }
    }

    fun setSearchQuery(query: String) {
        if (searchCategory.query != query) {
            // Resets the search list and page before the query changes. Repeating the same query
            // does nothing.
            categoryItems[searchCategory] = mutableListOf()
            categoryPages[searchCategory] = 0
            searchCategory.query = query
            causeUpdates.onNext(CauseUpdate.FIND)
        }
    }

    fun refreshSearchTitle() {
        val title = resourceProvider.getStringRes(R.string.renvoria_search_header)
        searchCategory.partTitle = title
    }

    fun setSortType(sortType: RenvoriaSortType) {
        // An unchanged sort type is a no-op.
        if (filters.sortType != sortType) {
            clearCachedItems()
            filters = RenvoriaFilters.Builder().fromFilters(filters).setSortType(sortType).build()
            causeUpdates.onNext(CauseUpdate.SORT)
        }
    }

    // ==================== PUBLIC CATEGORY OPERATIONS ====================

    /**
     * Get items for a category.
     *
     * Returns the cached items if there are any, otherwise loads the next page.
     */
    fun getItemsByCategory(category: Category): Single<List<VideoItem>> {
        // INIT is emitted before the category switch and before any load starts.
        causeUpdates.onNext(CauseUpdate.INIT)
        onChangeCategory(category)

        // A missing or empty cache loads the next page. Otherwise a copy is returned, so callers
        // cannot change the cache.
        return if (categoryItems[category] == null || categoryItems[category]?.isEmpty() == true) {
            getNextItemsByCategory(category)
        } else {
            Single.just(categoryItems[category]!!.toList())
        }
    }

    /**
     * Get list of visible categories for filter UI.
     *
     * Lazy-loads category metadata on first call.
     */
    fun getListCategory(): Single<List<Category>> {
        // Any non-predefined key in categoryPages means the filters were already fetched.
        // resetFilters clears the map, so the next call fetches again.
        val isUnloadCategories = categoryPages.keys.any { !it.isPredefined }
        return if (!isUnloadCategories) {
            // Uses the device locale language, unlike loadFiltersForAnalytics, which always asks
            // for "en".
            val lang = Locale.getDefault().language
            renvoriaLoader
                .getAllFilters(lang)
                .map { filters ->
                    filters.categories = filters.categories
                    filters
                }
                .doOnSuccess { filter ->

                    categoryPages.putAll(filter.categories.map { it to 0 })
                    // Each fetch replaces every category's item list with an empty one and its
                    // page with 0.
                    categoryItems.putAll(filter.categories.map { it to mutableListOf() })
                    filter.categories.forEach { categories.put(it.id, it) }
                    filter.country.forEach { c ->
                        c.id?.also { id ->
                            countries.put(id.toInt(), c)
                        }
                    }
                    filter.genres.forEach { genres.put(it.id, it) }

                    // Copies each member type's title onto its type, using "" when the title is
                    // null.
                    filter.memberTypes.forEach { ct ->
                        ct.type?.also { type ->
                            type.title = ct.title ?: ""
                        }
                    }

                    filter.years.forEach { p ->
                        p.id?.also { id ->
                            yearsPeriods.put(id.toInt(), p)
                        }
                    }

                    filter.ageLimits.forEach { al ->
                        al.id?.also { id ->
                            ageLimits.put(id.toInt(), al)
                        }
                    }
                }.map { categoryPages.keys.filter { c -> c.isVisible }.filter { c -> !c.isPredefined } }
                .doFinally { resetSpecialCategoryPages() }
        } else {
            // mutableMapOf keeps insertion order, so categories come back in the order the API
            // returned them. Hidden and predefined ones are left out.
            Single.just(categoryPages.keys.toList().filter { it.isVisible }.filter { !it.isPredefined })
        }
    }

    fun setBlocked(position: RenvoriaPosition, value: Boolean?) {
        // A null value takes the inverse of favoritesBoolean.
        val isBlocked = value ?: !position.favoritesBoolean
        if (isBlocked) {
            renvoriaDb.block(position)
        } else {
            renvoriaDb.unblock(position)
        }
    }

    fun toggleBlockedByFilmItemId(filmItemId: Int?, value: Boolean?) {
        // A null id does nothing. Lookup and update errors are swallowed.
        filmItemId?.also { id ->
            renvoriaDb
                .getPosition(id)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { pos -> setBlocked(pos, value) }
                .subscribe({}, {})
        }
    }

    fun toggleFavorite(position: RenvoriaPosition) {
        // A position not yet marked favorite is added, otherwise removed.
        if (!position.favoritesBoolean) {
            renvoriaDb.addFavorite(position)
        } else {
            renvoriaDb.removeFavorite(position)
        }
    }

    fun toggleFavoritesByFilmItemId(filmItemId: Int?, position: RenvoriaPosition? = null) {
        filmItemId?.also { id ->
            renvoriaDb
                .getPosition(id)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { pos -> toggleFavorite(pos) }
                .subscribe({}, {
                    // If the DB lookup fails, the given position is toggled instead. If that is
                    // null too, nothing happens.
                    position?.also {
                        toggleFavorite(it)
                    }
                })
        }
    }

    private fun onChangeCategory(category: Category) {
        if (category is Category.Favorite) {
            if (favoritesDisposable == null || favoritesDisposable?.isDisposed == true) {
                favoritesDisposable = renvoriaDb
                    .favoritesCount
                    .distinctUntilChanged()
                    .subscribe(
                        {
                            // distinctUntilChanged still lets the first count through, so
                            // subscribing also resets the page and emits UPDATE_LIST once.
                            categoryPages[favoriteCategory] = 0

                            causeUpdates.onNext(CauseUpdate.UPDATE_LIST)
                        },
                        {},
                    )
            }
        } else {
            favoritesDisposable.disposeQuietly()
        }
        // Favorite and WatchedMe restart from page 1 on every category request, whatever category
        // it is.
        categoryPages[Category.Favorite] = 0
        categoryPages[Category.WatchedMe] = 0
    }

    fun onCategorySelected(cat: Category) {
    }

    private fun logError(e: Throwable) {
        Logger.error("test_renvoria", "error " + e.message)
    }

    fun getNextItemsByCategory(category: Category): Single<List<VideoItem>> {
        // Page index -2 marks a category whose last page has been loaded
        val isLastPage = categoryPages[category]?.let { it == -2 } ?: false
        // Once the last page was loaded, further calls return an empty list without a request
        // until the page is reset to 0.
        if (isLastPage) {
            return Single.just(emptyList<VideoItem>())
        }
        return (
            if (category is Category.SearchCategory) {
                // The stored page index is the last loaded page, so the request asks for the one
                // after it. Example: 0 requests page 1, and the stored page then becomes
                // page.currentPage.
                renvoriaLoader.searchByQuery(category.query, (categoryPages[category] ?: 0) + 1)
            } else {
                renvoriaLoader.getVideosByCategory(category, (categoryPages[category] ?: 0) + 1, this.filters)
            }
            )
            .doOnSuccess { page -> categoryPages[category] = page.currentPage }
            .doOnSuccess { page ->
                if (categoryItems[category] == null) {
                    // Favorite and WatchedMe never get a list here, so their pages are not
                    // accumulated unless a list already exists.
                    if (category !is Category.Favorite && category !is Category.WatchedMe) {
                        categoryItems[category] = mutableListOf()
                    }
                }
            }
            .doOnSuccess { page -> categoryItems[category]?.addAll(page.videoItems.orEmpty()) }
            .doOnSuccess { page -> if (page.isLastPage) categoryPages[category] = -2 }
            .doOnError { logError(it) }
            .map { it.videoItems }
    }

    fun hasPendingUpdates(): Boolean = false

    /**
     * A category never loaded has no entry and counts as being on its first page.
     */
    fun isFirstPage(category: Category): Boolean {
        val cp = categoryPages[category] ?: 0
        return cp == 0
    }

    fun isLastPageReached(category: Category): Boolean {
        val cp = categoryPages[category] ?: 0
        return cp == -2
    }

    /** Renvoria API client */
    fun getRenvoriaLoader(): RenvoriaDataSource = renvoriaLoader
    fun getRenvoriaDb(): RenvoriaPositionRepository = renvoriaDb
    /**
     * Returns the live array. resetFilters and getListCategory change it in place under the
     * caller.
     */
    fun getCountries(): SparseArray<Country> = countries
    /**
     * SparseArray.get returns null for an unknown id.
     */
    fun findCountryById(countryId: Int): Country? = try {
        this.countries.get(countryId)
    } catch (e: RuntimeException) {
        null
    }

    fun findGenreById(genreId: Int): Genre? = try {
        this.genres.get(genreId)
    } catch (e: RuntimeException) {
        null
    }

    // Predefined ids: -2 favorites, -3 watched, -4 search
    fun findCategoryById(categoryId: Int?): Category? = when (categoryId) {
        null -> null
        -2 -> Category.Favorite
        -3 -> { Category.WatchedMe }
        -4 -> { searchCategory }
        else -> try {
            this.categories.get(categoryId)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun getSearchCategory(): Category.SearchCategory = searchCategory
    fun getFavoriteCategory(): Category.Favorite = favoriteCategory
    fun getFilters(): RenvoriaFilters = filters
    fun getCauseUpdates(): Observable<CauseUpdate> = causeUpdates
    fun getAppStorage(): AppPreferences = appStorage
    fun getGenres(): SparseArray<Genre> = genres
    fun getCategories(): SparseArray<Category> = categories
    fun getAgeLimits(): SparseArray<AgeLimit> = ageLimits
    fun getYearsPeriods(): SparseArray<YearsPeriod> = yearsPeriods
    /**
     * A read-only view of the live map. It reflects later clears.
     */
    fun getSubListData(): MutableMap<Category, SubListData> = subListData
    fun getPriorityLang(): Array<String> = priorityLang

    /**
     * Runs in doFinally, so it also runs on error or disposal of the fetch.
     */
    private fun resetSpecialCategoryPages() {
        categoryPages[watchedMeCategory] = 0
        categoryPages[favoriteCategory] = 0
    }

    companion object {
    }

    /**
     * Загрузить все доступные [categories] и [genres] для аналитики.
     * Язык запроса всегда английский и не зависит от [priorityLang].
     */
    fun loadFiltersForAnalytics(): Single<Pair<List<Category>, List<Genre>>> =
        renvoriaLoader
            .getAllFilters("en")
            .map { filters -> Pair(filters.categories, filters.genres) }
}
