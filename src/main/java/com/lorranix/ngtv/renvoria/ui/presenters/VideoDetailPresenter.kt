/*
 * Builds a flat, view-ready snapshot of one video's details. Factory.create copies fields from a
 * VideoDetail, resolves country, genre and category ids through RenvoriaRepository, and takes the
 * favorite and blocked flags from the saved RenvoriaPosition. Countries, genres and audio are cut
 * to three entries, seasons are sorted by order, and loadScreenshots assembles the gallery with
 * fallbacks. create never sets currentSeason, currentEpisode, nextSeason, range or
 * currentSeasonAndSeria, so they stay null until assigned elsewhere.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import com.lorranix.ngtv.renvoria.data.model.MemberType
import com.lorranix.ngtv.renvoria.data.model.Person
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import com.lorranix.ngtv.renvoria.data.model.VideoDetail
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaRepository
import qa.GalleryItem

class VideoDetailPresenter {

    var videoId: Int? = null
    var title: String = ""
    var bigImageUrl: String? = null
    var countries: List<String> = listOf()
    var year: Int? = null
    var imdbRating: Float = 0F
    var duration: Long? = null
    var trailerId: Int? = null
    var quality: String? = null
    var titleOriginal: String? = null
    var description: String? = null
    var favorite: Boolean = false
    var people: List<Person> = listOf()
    var director: Person? = null
    var screenshots: List<GalleryItem> = listOf()
        /**
         * Only code inside this class can assign it; in this class that is loadScreenshots.
         */
        private set
    var genres: List<Genre> = listOf()
    var audioList: List<String> = listOf()
    /**
     * Read-only references: create appends to these lists rather than replacing them, so a fresh
     * presenter starts from empty lists.
     */
    val recommended: MutableList<VideoItem> = mutableListOf()
    val seasons: MutableList<Season> = mutableListOf()
    /**
     * Kept when the detail has no age limit or its conversion throws.
     */
    var ageLimit: Int = 6
    var category: Category? = null
    var blocked: Boolean = false

    var positions: RenvoriaPosition? = null
    var seriesPositions: List<SeriesPosition>? = null

    var currentSeason: Season? = null
    var currentEpisode: Episode? = null

    var nextSeason: Season? = null
    var range: Pair<Int, Int>? = null

    /** The saved (season order, episode order) pair of the position, set by the repository. */
    var currentSeasonAndSeria: Pair<Int, Int>? = null

    /**
     * True for any non-null id, including zero.
     */
    val hasTrailer: Boolean
        get() = trailerId != null

    companion object Factory {
        fun create(
            videoDetail: VideoDetail,
            _positions: RenvoriaPosition,
            _seriesPositions: List<SeriesPosition>,
            repository: RenvoriaRepository,
        ): VideoDetailPresenter {
            val p = VideoDetailPresenter()

            p.positions = _positions
            p.seriesPositions = _seriesPositions
            p.videoId = videoDetail.id
            p.bigImageUrl = videoDetail.image?.big
            // Falls back to the original title, then to an empty string, so title is never null.
            p.title = videoDetail.title ?: videoDetail.titleOriginal ?: ""
            // Trimming happens before lookup, so unknown ids shrink the result. Ids [1, 2, 9, 4]
            // with 9 unknown give two titles, and id 4 is never consulted.
            p.countries = videoDetail.countries
                ?.take(3)
                ?.mapNotNull { repository.findCountryById(it)?.title }
                ?: listOf()
            p.year = videoDetail.year
            p.imdbRating = videoDetail.ratingImdbFloat
            p.duration = videoDetail.duration
            p.trailerId = videoDetail.trailerId
            p.quality = videoDetail.quality
            p.titleOriginal = videoDetail.titleOriginal
            p.description = videoDetail.description
            p.favorite = p.positions?.favoritesBoolean == true
            // Only ROLE members count as people; a null list keeps the empty default.
            p.people = videoDetail.people?.filter { it.memberType == MemberType.Type.ROLE } ?: p.people
            p.director = videoDetail.people?.firstOrNull { it.memberType == MemberType.Type.DIRECTOR }
            // Genres below follow the same rule as countries: the first three ids are resolved,
            // and unresolved ones are dropped.
            p.audioList = videoDetail.audioList?.take(3) ?: p.audioList
            p.genres =
                videoDetail.genres?.take(3)?.mapNotNull { repository.findGenreById(it) } ?: p.genres
            p.recommended.addAll(videoDetail.recommended)
            p.seasons.addAll(videoDetail.season)
            if (p.seasons.size > 1) {
                p.seasons.sortWith(SeasonOrderComparator())
            }
            // Only the first category id is looked up; with no categories the lookup receives
            // null.
            p.category = repository.findCategoryById(videoDetail.categories?.firstOrNull())

            p.loadScreenshots(videoDetail)

            // A RuntimeException from toInt is swallowed, so a malformed value leaves the default.
            try {
                p.ageLimit = videoDetail.ageLimit?.toInt() ?: p.ageLimit
            } catch (ignored: RuntimeException) {

            }

            p.blocked = p.positions?.blocked == true

            return p
        }

        class SeasonOrderComparator : Comparator<Season> {
            override fun compare(o1: Season, o2: Season): Int {
                // Sorts seasons ascending by their order field.
                return compareValues(o1.order, o2.order)
            }
        }
    }


    /**
     * Each call replaces the whole gallery.
     */
    fun loadScreenshots(videoDetail: VideoDetail) {
        screenshots =
            videoDetail.screenshots.map { GalleryItem().apply { thumbUri = it.small; imageUri = it.big } }

        // Without screenshots, fall back to the first season's episode images
        if (screenshots.isEmpty()) {
            // Reads the detail's season list in its delivered order, not the sorted seasons list.
            val episodes = videoDetail.season.getOrNull(0)?.episodeList

            if (!episodes.isNullOrEmpty()) {
                // At most ten episodes are used; an episode without images yields null uris.
                screenshots =
                    episodes.take(10).map { GalleryItem().apply { thumbUri = it.images?.small; imageUri = it.images?.big } }
            }
        }

        // A non-blank fullscreen image goes first in the gallery
        videoDetail.image?.fullscreen?.let {
            if (it.isNotBlank()) {
                // Prepends the fullscreen image. With three screenshots this gives four items, and
                // the fullscreen image is at index 0.
                screenshots = mutableListOf(
                    GalleryItem().apply {
                        thumbUri = it
                        imageUri = it
                    }
                ).apply {
                    addAll(screenshots)
                }
            }
        }
    }
}
