/*
 * Caches the genre list and a paged, de-duplicated program list per genre, fed by
 * MediatekaDataSource, with favorites from MediatekaFavorites. Construction starts a genre load;
 * setGenres clears every per-genre list, sets each page counter to 0 and starts a timer that
 * periodically drops cached programs but keeps genres. getFilteredPrograms requests the page after
 * the stored one, and appendPrograms appends only unseen items and records the page, or -1 once
 * the EndPoint marker arrives. The watched-me genre skips the cache and is rebuilt from favorites
 * plus the channel map each time.
 */
package com.lorranix.ngtv.mediateka.data.repository

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray
import extensions.disposeQuietly
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.GenreProgramsCache
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.MediatekaDataSource
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.ProgramRoot
import io.reactivex.Single
import q9.SortSettings
import java.util.Locale

class ProgramsGenreItemsHolder(
    private val programsRepository: MediatekaDataSource,
    private val watchedMeRepository: MediatekaFavorites
) : GenreProgramsCache {
    /**
     * Runs refreshTask on the constructing thread's looper, or on the main looper when that thread
     * has none.
     */
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * scheduleCacheReset posts this same task again, so once started it repeats every
     * refreshIntervalMs until release removes it.
     */
    private val refreshTask = Runnable { scheduleCacheReset() }

    private val programsByGenre = SparseArray<MutableList<MediatekaProgram>>()

    // Last loaded page per genre; -1 means the last page has been reached
    private val pageByGenre = SparseIntArray()
    private val genresById = SparseArray<Genre>()
    private val genreList = mutableListOf<Genre>()

    private var genreError: Throwable? = null
    private var programsError: Throwable? = null
    /**
     * 5 * 60 * 60 * 1000 = 18,000,000 ms, i.e. five hours.
     */
    private var refreshIntervalMs = 5 * 60 * 60 * 1000L
    /**
     * Must stay after the fields above: if getGenres emits synchronously, setGenres runs during
     * construction and uses them. Both handlers are empty, so a failed initial load is ignored
     * here.
     */
    private var initSubscription = getListGenre(update = true).subscribe({}, {})

    private fun appendPrograms(
        genre: Genre,
        newPrograms: List<MediatekaProgram>,
        page: Int
    ): List<MediatekaProgram> {
        // The page number is stored only in this branch; a page containing EndPoint stores -1
        // instead, after which nextPageFor returns -1 + 1 = 0.
        val addedPrograms = if (!newPrograms.contains(MediatekaProgram.EndPoint)) {
            pageByGenre.put(genre.id, page)
            filterNewPrograms(newPrograms, genre).also { filteredPrograms ->
                programsOf(genre).addAll(filteredPrograms)
                // Only the newly added items get a ProgramRoot, and the method returns just those,
                // not the whole cached list.
                filteredPrograms.forEach { it.rootProgram = ProgramRoot(program = it) }
            }
        } else {
            pageByGenre.put(genre.id, -1)
            newPrograms
                .toMutableList()
                .apply { remove(MediatekaProgram.EndPoint) }
                .let { filterNewPrograms(it, genre) }
                .also { filteredPrograms ->
                    programsOf(genre).addAll(filteredPrograms)
                    filteredPrograms.forEach { it.rootProgram = ProgramRoot(program = it) }
                }
        }

        return addedPrograms
    }

    private fun programsOf(genre: Genre): MutableList<MediatekaProgram> {
        // Lists are created on demand, so a genre missing from setGenres still gets its own list.
        var programs = programsByGenre[genre.id]

        if (programs == null) {
            programs = mutableListOf()
            programsByGenre.put(genre.id, programs)
        }

        return programs
    }

    private fun watchedMePrograms(): Single<List<MediatekaProgram>> {
        val currentLang = Locale.getDefault().toLanguageTag()
        return Single.zip(
            watchedMeRepository.getFavoritePrograms(),
            programsRepository.getChannels()
        ) { programs, channelsMap ->
            programs.apply {
                forEach { item ->
                    val channel = channelsMap.get(item.channel?.id ?: -2) ?: ChannelItem()
                    item.isPaidContent = channel.isPaidChannel
                    item.detailUrl =
                        item.detailUrl?.replace(Regex("(?<=lang=)(\\w++)"), currentLang)
                }
            }
        }
    }

    private fun scheduleCacheReset() {
        // Genres survive; pages now default to 0, so the next getCachedPrograms fetches page 1
        // again.
        programsByGenre.clear()
        pageByGenre.clear()
        handler.postDelayed(refreshTask, refreshIntervalMs)
    }

    private fun setGenres(genres: List<Genre>) {
        genreList.clear()
        genresById.clear()
        programsByGenre.clear()
        pageByGenre.clear()

        genreList.addAll(genres)
        genres.forEach {
            genresById.put(it.id, it)
            pageByGenre.put(it.id, 0)
            programsByGenre.put(it.id, mutableListOf())
        }

        // Removing first leaves a single pending timer even when genres are reloaded repeatedly.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, refreshIntervalMs)
    }

    private fun filterNewPrograms(
        newPrograms: List<MediatekaProgram>,
        genre: Genre
    ): List<MediatekaProgram> = newPrograms.filter { !programsOf(genre).contains(it) }

    /**
     * An unknown genre has stored page 0 and yields page 1.
     */
    fun nextPageFor(genre: Genre): Int = pageByGenre[genre.id, 0] + 1

    override fun isGenreExpanded(genre: Genre) = true

    override fun isGenreSelected(genre: Genre): Boolean {
        if (genre is Genre.WatchedMe) {
            return true
        } else {
            val p = pageByGenre[genre.id, 0]
            return p == -1
        }
    }

    override fun isLoading(): Boolean {
        // Read-and-clear: reports whether the last genre or program call failed, then resets both,
        // so a second call returns false.
        val isError = genreError != null || programsError != null
        genreError = null
        programsError = null
        return isError
    }

    override fun isFavoritesEmpty() = watchedMeRepository.isFavorite()

    override fun getListGenre(update: Boolean): Single<List<Genre>> = if (genresById.size() == 0 || update) {
        programsRepository.getGenres()
            .doOnSuccess(::setGenres)
            .doOnError { genreError = it }
            .doOnSuccess { genreError = null }
            .map { it }
    } else {
        Single.just(genreList)
    }
        .also {
            // also runs when the Single is built, not when it is subscribed, so the error is
            // cleared immediately.
            genreError = null
        }
        .map { it.toList() }

    override fun getGenreById(genreId: Int?): Genre {
        return when (genreId) {
            Genre.WatchedMe.id -> Genre.WatchedMe
            // Unknown ids also fall back to Genre.All.
            null -> Genre.All
            else -> genresById.get(genreId, Genre.All)
        }
    }

    override fun getCachedPrograms(genre: Genre, minCount: Int, filters: SortSettings): Single<List<MediatekaProgram>> {
        if (genre is Genre.WatchedMe) {
            return watchedMePrograms()
        } else {
            val page = pageByGenre.get(genre.id, 0)

            // Page 0 means nothing loaded since the last reset; otherwise the cached list is
            // returned without a request, even when more pages exist.
            return if (page == 0) {
                getFilteredPrograms(genre, minCount, filters)
                    .doOnError { programsError = it }
                    .doOnSuccess { programsError = null }
            } else {
                programsError = null
                // The default list is not stored in programsByGenre.
                Single.just(programsByGenre.get(genre.id, mutableListOf()))
            }
        }
    }

    override fun getFilteredPrograms(
        genre: Genre,
        minCount: Int,
        filters: SortSettings
    ): Single<List<MediatekaProgram>> = programsRepository.getProgramsPage(
        genre = genre,
        page = nextPageFor(genre),
        minCount = minCount,
        filters = filters
    )
        .doOnError { programsError = it }
        .doOnSuccess { programsError = null }
        .map { (newPrograms, page) -> appendPrograms(genre, newPrograms, page) }

    override fun clearCache() {
        // Genres and the refresh timer are kept.
        pageByGenre.clear()
        programsByGenre.clear()
    }

    override fun reset() {

    }

    override fun release() {
        // Stops the initial load and the timer before emptying all caches.
        initSubscription.disposeQuietly()
        handler.removeCallbacks(refreshTask)
        programsRepository.release()
        programsByGenre.clear()
        pageByGenre.clear()
        genresById.clear()
        genreList.clear()
    }
}
