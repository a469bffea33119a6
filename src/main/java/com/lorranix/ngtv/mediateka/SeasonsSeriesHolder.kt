/*
 * Loads a media library's season list and each season's episodes from the repository, caches them
 * for one hour, and uses them to find the next or previous season or episode for a program. Each
 * navigation call first records the program's season and season-list ids; changing the list id
 * empties both caches. A load that fails shows an error dialog whose Retry repeats the load and
 * whose Close continues with an empty list. The current program is held here and published through
 * a subject that replays the latest value to new subscribers.
 */
package com.lorranix.ngtv.mediateka

import app.platform.ResourceProvider
import app.util2.LogUtils
import extensions.isNotNull
import app.logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.AndroidSchedulers
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import io.reactivex.subjects.BehaviorSubject
import tv.hls.omegatv.box.R
import java.util.concurrent.TimeUnit

/**
 * Keeps seasons, per-season episode lists, the current program, a pending program and a retry
 * action for the presenters that use it.
 */
@Suppress("INACCESSIBLE_TYPE")
class SeasonsSeriesHolder(
    private val repository: MediatekaDataSource,
    private val dialogManager: MediatekaDialogManager2,
    private val resourceProvider: ResourceProvider
) {
    private val tag = "SeasonsSeriesHolder"

    /**
     * Seasons of the list named by seasonListId, or null after the list changes or the state is
     * cleared.
     */
    private var seasons: List<MediatekaSeason>? = null
    /**
     * Starts at the creation time, so the one-hour window already runs before the first load;
     * setting it to 0 makes every cache check fail.
     */
    private var lastLoadTime: Long = System.currentTimeMillis()

    /**
     * A BehaviorSubject cannot carry null, so an absent program is sent as MediatekaProgram.NULL.
     */
    private val programSubject: BehaviorSubject<MediatekaProgram> = BehaviorSubject.create()
    private var onRetry: (() -> Unit)? = null

    // id текущего списка сезонов
    private var seasonListId = -1

    // кеш серий по сезонам (seasonId -> серии)
    private val episodesCache = LinkedHashMap<Int, List<MediatekaEpisode>>()

    private var currentProgram: MediatekaProgram? = null
    /**
     * Set by getSeasonsFor; loaded seasons and episodes copy their tree data from it before
     * falling back to the current program.
     */
    private var lastProgram: MediatekaProgram? = null

    /** сезон текущей программы  */
    private var seasonId: Int? = null

    /**
     * Only stored and read here; retry with no action and clear set it back to null.
     */
    private var pendingProgram: MediatekaProgram? = null

    /**
     * With lastLoadTime 0, now < 0 + 3600000 is false, so a reset timestamp always forces a
     * reload.
     */
    private fun isCacheValid(): Boolean = System.currentTimeMillis() < lastLoadTime + cacheTimeoutMs

    /**
     * The id -1 means no season list: it yields an empty list without a request but still stamps
     * the load time.
     */
    private fun loadSeasons(seasonListId: Int): Single<List<MediatekaSeason>> {
        return if (seasonListId == -1) {
            setSeasonListId(seasonListId)
            lastLoadTime = System.currentTimeMillis()
            Single.just(emptyList())
        } else {
            repository
                .getSeasons(seasonListId)
                .doOnSuccess { list ->
                    setSeasonListId(seasonListId)

                    seasons = list
                    lastLoadTime = System.currentTimeMillis()
                    list.forEach {
                        it.parseSeasonsAndEpisodesId()
                        it.seasonListId = seasonListId

                        // Each season copies data from lastProgram if set, else from the current
                        // program.
                        val program = lastProgram ?: getCurrentProgram()
                        it.copyDataFromTree(program)
                    }
                }
        }.onErrorResumeNext {
            // The retry reruns the whole load, so its own failure opens another dialog.
            solveError(it, { loadSeasons(seasonListId) }, emptyList())
        }
    }


    private fun <T : Any> solveError(
        throwable: Throwable,
        getterNext:  () -> Single<T>,
        defaultValue: T
    ): Single<T> {
        // The Single succeeds only when the user presses Retry or Close. If neither is pressed
        // within 600 s, timeout fails it with a TimeoutException on the main thread.
        return Single.create<T> { emitter ->
            dialogManager.showError(
                throwable,
                (resourceProvider.getStringRes(R.string.retry) ?: "Retry") to {
                    // A retry that fails again goes through its own onErrorResumeNext and shows
                    // another dialog. Its success, or an error that still escapes, reaches this emitter.
                    getterNext()
                        .doOnSuccess {
                            emitter.onSuccess(it)
                        }
                        .subscribe({ }, { emitter.tryOnError(it) })
                },
                (resourceProvider.getStringRes(R.string.close) ?: "Close") to {
                    emitter.onSuccess(defaultValue)
                }
            )
        }
            .timeout(600, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNextSeason2(program: MediatekaProgram): Single<MediatekaSeason> {
        LogUtils.log(tag, "1  getNextSeason($program)")
        seasonId = program.seasonId
        setSeasonListId(program.seasonListId)

        // Without a season list there is no next season, so the NULL season is returned at once.
        if (seasonListId == -1) return Single.just(MediatekaSeason.NULL)
        LogUtils.log(tag, "2  getNextSeason($program)")
        return getSeasonList(seasonListId).map {
            // The program is matched by its seasonId when it has one, else by programId; for a
            // list of 3 seasons, a match at index 2 gives 3 >= 3 and so the NULL season.
            val i = if (program.seasonId != -1) it.indexOfLast { t -> seasonId != null && t.seasonId == seasonId } else
                it.indexOfLast { t -> t.programId == program.programId }

            if (i == -1 || i + 1 >= it.size) MediatekaSeason.NULL else it[i + 1]
        }
    }

    fun getNextSeries2(program: MediatekaProgram): Single<out MediatekaProgram> {
        seasonId = program.seasonId
        setSeasonListId(program.seasonListId)
        // A season is navigated as a season, not as an episode.
        if (program is MediatekaSeason) return getNextSeason2(program)
        if (!program.hasPrevNext || seasonId == -1) return Single.just(
            MediatekaEpisode.NULL
        )

        return getEpisodesById(seasonId!!).flatMap { series ->
            val i = series.indexOfLast { it.programPartId == program.programPartId }
            // With 5 episodes and the current one at index 4, no next episode exists here, so the
            // first episode of the next season is used.
            return@flatMap if (i + 1 < series.size && i != -1) Single.just(series[i + 1])
            else {
                LogUtils.log(tag, "getNextSeason($program)")
                return@flatMap getNextSeason2(program)
                    .flatMap {
                        // A NULL next season carries seasonId -1, so no load is made and the
                        // result is the NULL episode.
                        if (it.seasonId != -1) getEpisodesById(it.seasonId)
                        else Single.just(emptyList())
                    }
                    .map { it.firstOrNull() ?: MediatekaEpisode.NULL }
            }
        }
    }

    fun getPrevEpisode2(program: MediatekaProgram): Single<out MediatekaProgram> {
        seasonId = program.seasonId
        setSeasonListId(program.seasonListId)
        if (program is MediatekaSeason) return getPrevSeason2(program)
        if (!program.hasPrevNext || seasonId == null) return Single.just(MediatekaEpisode.NULL)

        // Mirrors getNextSeries2: the first match by programPartId gives the previous episode, and
        // at index 0 the last episode of the previous season is used.
        return getEpisodesById(seasonId!!).flatMap { series ->
            val i = series.indexOfFirst { it.programPartId == program.programPartId }
            return@flatMap if (i - 1 >= 0 && i != -1) Single.just(series[i - 1])
            else {
                LogUtils.log(tag, "getNextSeason($program)")
                return@flatMap getPrevSeason2(program)
                    .flatMap {
                        if (it.seasonId != -1) getEpisodesById(it.seasonId)
                        else Single.just(emptyList())
                    }
                    .map { it.lastOrNull() ?: MediatekaEpisode.NULL }
            }
        }
    }

    fun getPrevSeason2(program: MediatekaProgram): Single<MediatekaSeason> {
        LogUtils.log(tag, "1  getNextSeason($program)")
        seasonId = program.seasonId
        setSeasonListId(program.seasonListId)

        if (seasonListId == -1) return Single.just(MediatekaSeason.NULL)
        LogUtils.log(tag, "2  getNextSeason($program)")
        return getSeasonList(seasonListId).map {
            // Uses the first match rather than the last, so with duplicate ids the earliest season
            // is the one stepped back from.
            val i = if (program.seasonId != -1) it.indexOfFirst { t -> seasonId != null && t.seasonId == seasonId } else
                it.indexOfFirst { t -> t.programId == program.programId }
            if (i == -1 || i - 1 < 0) MediatekaSeason.NULL
            else it[i - 1]
        }
    }

    /** Получить список сезонов  */
    fun getSeasonList(seasonListId: Int): Single<List<MediatekaSeason>> {
        // The cached list is used only while it is under an hour old, belongs to the same list id
        // and has been loaded.
        return if (isCacheValid() && this.seasonListId == seasonListId && seasons.isNotNull())
            Single.just(seasons)
        else loadSeasons(seasonListId)
    }

    /** Получить список сезонов  */
    fun getSeasonsFor(program: MediatekaProgram): Single<List<MediatekaSeason>> {
        // Stored before loading so loadSeasons copies the same program's data into the new
        // seasons.
        lastProgram = program

        return getSeasonList(program.seasonListId).map { list ->
            list.forEach {
                it.copyDataFromTree(program)
            }

            list
        }
    }

    fun loadEpisodesById2(seasonId: Int): Single<List<MediatekaEpisode>> {
        return repository
            .getEpisodes(seasonId)
            .doOnSuccess { list ->
                val season = seasons?.firstOrNull { it.seasonId == seasonId }

                list.forEach {
                    it.seasonListId = getSeasonListId()

                    it.seasonId = seasonId
                    val program = season ?: lastProgram ?: getCurrentProgram()
                    it.copyDataFromTree(program)
                }

                // Any old entry is dropped and an empty result is not cached, so the next request
                // for that season loads again.
                episodesCache.remove(seasonId)
                if (list.isNotEmpty()) {
                    episodesCache[seasonId] = list
                }
            }
            .onErrorResumeNext {
                solveError(it, { loadEpisodesById2(seasonId) }, emptyList())
            }
    }

    fun retry() {
        // With a retry action set it runs that; otherwise the pending program is dropped and NULL
        // is published as the current program.
        onRetry?.let {
            it.invoke()
        } ?: run {
            pendingProgram = null
            setCurrentProgram(null)
        }
    }

    fun setCurrentProgram(value: MediatekaProgram?) {
        val old = currentProgram
        LogUtils.log(tag, "set currentProgram  \n new=$value \nold=$old")

        currentProgram = value

        // Subscribers receive NULL rather than null when the program is unset.
        programSubject.onNext(value ?: MediatekaProgram.NULL)
    }

    fun setPendingProgram(program: MediatekaProgram?) {
        pendingProgram = program
    }

    fun setSeasonListId(value: Int) {
        seasonListId = value.apply {
            // Inside apply, seasonListId is still the field's old value, so the caches are reset
            // only when the id really changes, before the new id is stored.
            if (seasonListId != value) {
                episodesCache.clear()
                seasons = null
                lastLoadTime = 0
            }
        }
    }

    fun setRetryAction(action: (() -> Unit)?) {
        onRetry = action
    }


    /**
     * The program whose seasons are held, in the property form the presenters use.
     */
    var program: MediatekaProgram?
        get() = getCurrentProgram()
        set(value) = setCurrentProgram(value)

    /**
     * Forgets the held program and everything loaded for it (seasons, cached episodes, retry
     * action), so the next program starts from a fresh load.
     */
    fun clear() {
        onRetry = null
        pendingProgram = null
        lastProgram = null
        seasonId = null
        // Resetting to -1 clears the caches only if the id differed, so the next lines clear them
        // in every case.
        setSeasonListId(-1)
        episodesCache.clear()
        seasons = null
        lastLoadTime = 0
        // Published last, so subscribers see NULL only after all held state is reset.
        setCurrentProgram(null)
    }

    fun getCurrentProgram() = currentProgram
    fun getProgramSubject(): Observable<MediatekaProgram> = programSubject
    fun getPendingProgram() = pendingProgram
    fun getSeasonListId() = seasonListId

    fun getEpisodesById(id: Int): Single<List<MediatekaEpisode>> {
        // The id -1 marks no season, so an empty list is returned without a request.
        if (id == -1) return Single.just(emptyList())

        return if (isCacheValid()) {
            val cached = episodesCache[id]?.let { Single.just(it) }

            cached ?: loadEpisodesById2(id)
        } else {
            // An expired cache reloads the season list first, which also renews lastLoadTime, then
            // loads the episodes.
            loadSeasons(seasonListId).flatMap {
                loadEpisodesById2(id)
            }
        }
    }

    companion object {
        /**
         * One hour in milliseconds, the lifetime of loaded seasons and episodes.
         */
        private val cacheTimeoutMs = 3600000
    }

}
