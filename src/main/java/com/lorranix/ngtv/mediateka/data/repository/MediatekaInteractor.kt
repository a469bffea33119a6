/*
 * Keeps the media-library screen state: the chosen category and genre, the program being played,
 * the last watched one and the current one. Program and genre loading go to the genre cache, and
 * favorite actions go to the favorites repository. Most Single and Completable results subscribe
 * on the io scheduler and deliver on the main thread. Construction reads the stored selected
 * program into currentProgram, and release disposes that subscription. observeLoading and clear
 * reset the cache and the last watched program.
 */
package com.lorranix.ngtv.mediateka.data.repository

import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.GenreProgramsCache
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import app.contract.PlaylistPresenter
import extensions.disposeQuietly
import q9.SortSettings
import schedulers.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

internal class MediatekaInteractor(
        itemsHolder: GenreProgramsCache,
        private val loader: MediatekaRemoteSource,
        private val repository: MediatekaFavorites,
        private val schedulerProvider: SchedulerProvider,
        private val channelsInteractor: PlaylistPresenter,
        private val seriesHolder: SeasonsSeriesHolder,
        private val allFilters: SortSettings
) : MediatekaController {

    /**
     * Written only by selectGenreId; getCurrentGenre turns it into parentGenre only while
     * parentGenre is null.
     */
    private var categoryId: Int? = null
    private var parentGenre: Genre? = null
    private var lastWatchedProgram: MediatekaProgram? = null
    private var currentProgram: MediatekaProgram? = null
    private var selectedProgram: MediatekaProgram? = null
    private var pendingGenre: Genre? = null
    private val genreInteractor: GenreProgramsCache = itemsHolder
    /**
     * observeLoading merges this subject with filter changes, and each value from either source
     * triggers the reset there.
     */
    private val notifyUpdateSubject = PublishSubject.create<Boolean>()
    private val initDisposable: Disposable

    init {
        // Errors are ignored, so currentProgram stays null if the stored program cannot be read;
        // results arrive on the main thread.
        initDisposable = getLastWatchedProgram2().subscribe({
            setCurrentProgram(it)
        }, {})
    }

    fun getLastWatchedProgram2(): Single<MediatekaProgram?> {
        return repository.getSelectedProgram()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    override fun getAllPrograms(minCount: Int): Single<List<MediatekaProgram>> {
        return genreInteractor.getFilteredPrograms(getCurrentGenre(), minCount, allFilters)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    /**
     * zipWith waits for both sources; when the flag is true, the list [A, B] becomes [WatchedMe,
     * Divider, A, B].
     */
    override fun getListGenreExtended(update: Boolean): Single<List<Genre>> {
       return  getListGenre(update)
                .zipWith(repository.isFavorite(),
                        BiFunction { list: List<Genre>, hasWatchedItems: Boolean -> prependWatchedGenres(list, hasWatchedItems) })
                .observeOn(schedulerProvider.mainThread())
    }

    /**
     * The lookup is cached in parentGenre. A changed categoryId takes effect only after clear()
     * resets parentGenre. If the lookup returns null, Genre.All is returned, parentGenre stays
     * null and the next call retries.
     */
    override fun getCurrentGenre(): Genre {
        if (parentGenre == null) {
            parentGenre = genreInteractor.getGenreById(categoryId)
        }
        return parentGenre ?: Genre.All
    }

    override fun getPlayingProgram(): MediatekaProgram? {
        return selectedProgram
    }

    fun getCategoryId(): Int? {
        return categoryId
    }

    override fun isAvailable(): Boolean {
        return  genreInteractor.isLoading()
    }

    override fun getCurrentProgram(): MediatekaProgram? {
        return currentProgram
    }

    /**
     * selectedProgram is written only by addToFavorites, so this returns that program's
     * rootProgram when set, otherwise lastWatchedProgram.
     */
    override fun getSelectedProgram(): MediatekaProgram? {
        return (getPlayingProgram()?.rootProgram) ?: lastWatchedProgram
    }

    override fun setSortType(sortType: MediatekaSortType) {
        allFilters.setSortType(sortType)
    }

    override fun selectGenreId(categoryId: Int?) {
        this.categoryId = categoryId
    }

    override fun unselectGenre(genre: Genre?) {
        pendingGenre = genre
    }

    fun getSeriesHolder(): SeasonsSeriesHolder {
        return seriesHolder
    }

    override fun selectGenre(value: Genre) {
        // Choosing the genre already set does nothing; a different genre also clears
        // lastWatchedProgram.
        if (value != parentGenre) {
            parentGenre = value
            setProgram(null)
        }
    }

    /**
     * Each subscriber runs these side effects for every value before passing it on: the cache is
     * emptied, lastWatchedProgram is cleared and the season list id is set to -1.
     */
    override fun observeLoading(): Observable<Boolean> {
        return notifyUpdateSubject
                .mergeWith(allFilters.observeChanges())
                .doOnNext {
                    genreInteractor.clearCache()
                    setProgram(null)
                    seriesHolder.setSeasonListId(-1)
                }
    }

    override fun removeFromFavorites(program: MediatekaProgram?) {
        if (program == null) {
            return
        }
        // getProgramInfo runs its non-episode updates on the calling thread; only the returned
        // Completable runs on io. Its result and errors are ignored, and the Disposable is not
        // kept.
        getProgramInfo(program)
                .subscribeOn(schedulerProvider.io())
                .subscribe({}) {}
    }

    override fun addToFavorites(program: MediatekaProgram?) {
        selectedProgram = program
    }

    override fun getProgramsByGenre(genre: Genre, minCount: Int): Single<List<MediatekaProgram>> {
        return genreInteractor.getCachedPrograms(genre, minCount, allFilters)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    override fun getProgramSeasons(program: MediatekaProgram): Completable {
        // The search blocks on each page, so it runs on io and completes when the loop ends.
        return Completable.fromCallable { findProgramInGenres(program) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    // Pages through the current genre until the program is found or no more pages are left
    private fun findProgramInGenres(program: MediatekaProgram) {
        // Starts with the cached page of at least 10 programs. It then keeps loading through
        // getAllPrograms until a program whose rootProgram matches is found or the cache reports
        // the current genre as selected.
        var programs = getProgramsByGenre(getCurrentGenre(), 10)
                .blockingGet()
        var selected = programs.firstOrNull { it.rootProgram == program }
        while (selected == null && !genreInteractor.isGenreSelected(getCurrentGenre())) {
            programs = getAllPrograms(10).blockingGet()
            selected = programs.firstOrNull { it.rootProgram == program }
        }
    }

    override fun getGenreInteractor(): GenreProgramsCache = genreInteractor

    override fun getFavorites(): MediatekaFavorites = repository

    override fun getSeasonsHolder(): SeasonsSeriesHolder {
        return seriesHolder
    }

    override fun setProgram(program: MediatekaProgram?) {
        this.lastWatchedProgram = program
    }

    override fun getProgramInfo(program: MediatekaProgram?): Completable {
        // A null program completes at once. Episodes go straight to the episode action. Other
        // programs first become currentProgram and get their availability time.
        if (program == null) {
            return Completable.complete()
        }

        if (program is MediatekaEpisode) {
            return repository.getEpisodeAction(program)
        } else {
            setCurrentProgram(program)
            updateTimeAvailable(program)
            return repository.getFavoriteAction(program)
        }
    }

    override fun getListGenre(update: Boolean): Single<List<Genre>> {
        return genreInteractor.getListGenre(update)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    override fun getFilters(): SortSettings {
        return allFilters
    }

    fun setCurrentProgram(program: MediatekaProgram?) {
        this.currentProgram = program
    }

    override fun clear() {
        // Clearing parentGenre makes the next getCurrentGenre resolve the genre again from
        // categoryId.
        parentGenre = null
        setProgram(null)
        genreInteractor.clearCache()
    }

    override fun release() {
        genreInteractor.release()
        initDisposable.disposeQuietly()
    }

    // Falls back to one week of storage when the channel is unknown; series get three more weeks
    private fun updateTimeAvailable(program: MediatekaProgram) {
        // Availability counts from the program start. For example, startAt 1000 with a storage
        // time of 86400 gives 87400. A missing channel or lookup makes the !! throw, and the catch
        // then gives 1000 + 604800 = 605800.
        val now = program.startAt
        try {
            val channel = channelsInteractor.getChannelAt(program.channel!!.id)!!
            program.timeAvailableSec = now + (channel.storageTimeSec)
        } catch (e: Throwable) {
            program.timeAvailableSec = now + 604800
        }
        // Applied after either branch, so the unknown-channel case with episodes becomes 605800 +
        // 1814400 = 2420200.
        if (program.hasEpisodes) {
            program.timeAvailableSec += (604800 * 3)
        }
    }

    private fun prependWatchedGenres(list: List<Genre>, hasWatchedItems: Boolean): List<Genre> {
        // Builds a new list with the two markers first; without watched items the input list is
        // returned as is.
        if (hasWatchedItems) {
            return mutableListOf(Genre.WatchedMe, Genre.Divider)
                    .apply {
                        addAll(list)
                    }
        } else {
            return list
        }

    }
}
