/*
 * Moves a serial's playback to the adjacent episode, crossing into the neighbouring season when
 * the current episode is the last or first of its season. playNext and playPrevious compute the
 * target season and episode order from the FilmItem's seasons and series lists. loadAndPlay then
 * resolves that episode, loading the season's episode list if it is empty, and fetches the
 * episode's playlists. It passes a rebuilt FilmItem to the playlist presenter on the UI scheduler.
 */
package com.lorranix.ngtv.renvoria.player

import app.contract.PlaylistPresenter
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import io.reactivex.Single
import schedulers.SchedulerProvider

@Suppress("UnnecessaryVariable")
class RenvoriaSerialController(private val renvoriaInteractor: RenvoriaInteractor,
                              private val channelInteractor: PlaylistPresenter,
                              private val schedulerProvider: SchedulerProvider) {

    /**
     * Sentinel episode orders meaning the first or last entry of the season's episode list, used
     * when entering another season whose episode orders are not yet known.
     */
    val firstSeriaOrder = -2
    val lastSeriaOrder = -3

    private fun fillFilmItem(oldFilmItem: FilmItem, season: Season, playlists: VideoPlaylists, seriaOrder: Int, seasonOrder: Int) =
        oldFilmItem.copyWithoutOffset()
            .apply {
                seria = seriaOrder
                // Prefers the audio track matching the item's selected language, otherwise the
                // playlist's own source.
                url = selectAudioSource(playlists, oldFilmItem.languageSelect)
                audioTracks = playlists.audioTracks
                this.season = seasonOrder
                // Episodes without an order are dropped, so this list only holds orders that
                // playNext and playPrevious can step through.
                series = season.episodeList.mapNotNull { ep -> ep.order }
                seriaId = playlists.videoId
                name = playlists.hierarchyTitles?.fullName() ?: playlists.src ?: ""
            }

    /**
     * return .last seria for .lastSeriaOrder
     * return .first seria for .firstSeriaOrder
     * return .specified seria by order
     */
    private fun getEpisodeBySeasonAndSeriaOrder(videoId: Int, seasonOrder: Int, episodeOrder: Int): Single<Pair<Season, Episode>> =
        renvoriaInteractor.getVideoInfo(videoId)
            .flatMap { videoInfo ->
                val season = videoInfo.seasons.find { it.order == seasonOrder } ?: throw UnsupportedOperationException("season's  not found")
                // An empty episode list is loaded and stored on the season, so the map below can
                // pick the episode from it; a null season id throws here.
                if (season.episodeList.isNotEmpty()) {
                    Single.just(season)
                } else {
                    renvoriaInteractor.repository.getRenvoriaLoader().getEpisodesBySeason(season.id!!).doOnSuccess { episodes ->
                        season.episodeList = episodes
                    }.map {
                        season
                    }
                }
            }
            .map { season ->
                val episode = when (episodeOrder) {
                    firstSeriaOrder -> season.episodeList.firstOrNull()
                    lastSeriaOrder -> season.episodeList.lastOrNull()
                    else -> season.episodeList.find { it.order == episodeOrder }
                } ?: throw UnsupportedOperationException("episode's  not found")
                season to episode
            }

    /**
     * Returns the element following the matching one, or the input itself when it is last or
     * absent: for [1, 2, 3], 2 gives 3 and 3 gives 3.
     */
    private fun findNextOrder(elements: List<Int>, element: Int) = run {
        var nextElement = element
        elements.forEachIndexed { index, item ->
            if (item == element) {
                nextElement = elements.getOrNull(index + 1) ?: nextElement
            }
        }
        nextElement
    }

    /**
     * Mirror of findNextOrder: for [1, 2, 3], 2 gives 1 and 1 gives 1.
     */
    private fun findPreviousOrder(elements: List<Int>, element: Int) = run {
        var nextElement = element
        elements.forEachIndexed { index, item ->
            if (item == element) {
                nextElement = elements.getOrNull(index - 1) ?: nextElement
            }
        }
        nextElement
    }

    private fun selectAudioSource(playlists: VideoPlaylists, language: String): String? {
        val languageTrack = playlists.audioTracks?.find { it.lang == language }
        if (languageTrack != null) {
            // Marks only the matching track active; without a match the active flags are left
            // unchanged.
            playlists.audioTracks?.forEach { it.isActive = false }
            languageTrack.isActive = true
        }
        return languageTrack?.src ?: playlists.src
    }

    private fun loadAndPlay(filmItem: FilmItem, nextSeason: Int, nextSeria: Int): Single<Unit> {
        // Holds the resolved season and episode from the first step so the final map can combine
        // them with the playlists.
        var season: Season? = null
        var episode: Episode? = null
        // Lookups run on the io scheduler, and the presenter is called on the ui scheduler.
        return getEpisodeBySeasonAndSeriaOrder(filmItem.id!!, nextSeason, nextSeria).subscribeOn(schedulerProvider.io())
            .flatMap { seasonAndEpisode ->
                season = seasonAndEpisode.first
                episode = seasonAndEpisode.second
                renvoriaInteractor.getVideoPlaylists(seasonAndEpisode.second.id!!)
            }
            .observeOn(schedulerProvider.ui())
            .map {
                val itemBuf = fillFilmItem(filmItem, season!!, it, episode?.order!!, season?.order!!)
                channelInteractor.onChannelClick(itemBuf)
            }
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun playNext(filmItem: FilmItem): Single<Unit> {
        // next serial
        if (filmItem.seriaId != null) {
            // Leaves the season only when the current episode is last in series. With seasons [1,
            // 2], season 2 and series ending at 5 on episode 5, both orders stay unchanged, so the
            // same episode is loaded again.
            val nextSeason = if (filmItem.series.getOrNull(filmItem.series.size - 1) == filmItem.seria) {
                findNextOrder(filmItem.seasons, filmItem.season)
            } else filmItem.season

            // Within the same season the next order is used; in a new season the first episode is
            // requested through the sentinel.
            return loadAndPlay(filmItem, nextSeason, if (nextSeason == filmItem.season) findNextOrder(filmItem.series, filmItem.seria) else firstSeriaOrder)
        }
        // Items without a seriaId are not serial episodes, so nothing is loaded.
        return Single.just(Unit)
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun playPrevious(filmItem: FilmItem): Single<Unit> {
        // previous serial
        if (filmItem.seriaId != null) {
            // Leaves the season only when the current episode is first in series, and then enters
            // the previous season at its last episode.
            val nextSeason = if (filmItem.series.getOrNull(0) == filmItem.seria) {
                findPreviousOrder(filmItem.seasons, filmItem.season)
            } else filmItem.season

            return loadAndPlay(filmItem, nextSeason, if (nextSeason == filmItem.season) findPreviousOrder(filmItem.series, filmItem.seria) else lastSeriaOrder)
        }
        return Single.just(Unit)
    }

    fun release() {
    }
}
