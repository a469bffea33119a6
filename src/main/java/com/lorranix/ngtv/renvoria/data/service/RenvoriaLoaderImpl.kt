/*
 * Serves a video catalogue, mostly by building a JSON endpoint URL from the session's content base
 * URL and token, then unwrapping the API reply with convertToSuccess. The watched and favourite
 * categories come from the local position repository instead and are paged there. UrlBuilder's
 * properties are getters that read the session on every access, so URLs follow the current
 * session. Each URL is built before the Single is returned, so a missing token throws from the
 * calling method itself instead of arriving as a Single error.
 */
package com.lorranix.ngtv.renvoria.data.service

import com.lorranix.core.SessionManager
import com.lorranix.ngtv.renvoria.data.errors.RenvoriaPlaylistError
import com.lorranix.ngtv.renvoria.data.model.AllFilters
import com.lorranix.ngtv.renvoria.data.model.Approve
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.PersonFilmography
import com.lorranix.ngtv.renvoria.data.model.VideoDetail
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.model.VideosPage
import com.lorranix.ngtv.renvoria.data.model.convertToSuccess
import com.lorranix.ngtv.renvoria.data.service.RenvoriaApiProvider.RenvoriaApi
import app.renvoria.position.RenvoriaPositionRepository
import io.reactivex.Single
import java.util.regex.Pattern

class RenvoriaLoaderImpl(
    private val service: RenvoriaApi,
    val sessionManager: SessionManager,
    private val renvoriaDb: RenvoriaPositionRepository,
) : RenvoriaDataSource {

    inner class UrlBuilder {

        val baseUrl get() = "${sessionManager.session?.contentHolder?.baseUrl}/${playlistToken.invoke()}"

        val allFiltersUrl get() = "$baseUrl/filters/all.json"

        fun getCategoryUrl(categoryId: Int, page: Int) = "$baseUrl/category/$categoryId/$page/list.json"

        val searchUrl get() = "$baseUrl/search/list.json"

        fun getStreamUrl(videoId: Int) = "$baseUrl/video/$videoId/stream.json"

        fun getVideoDetailUrl(videoId: Int) = "$baseUrl/video/$videoId/info.json"

        fun getSeasonUrl(seasonId: Int) = "$baseUrl/video/season/$seasonId/list.json"

        fun getPersonUrl(peopleID: Int) = "$baseUrl/people/$peopleID/info.json"
    }

    /**
     * The lazy only defers creating the builder; its getters still read the session on every call.
     */
    private val urlBuilder: Lazy<UrlBuilder> = lazy { UrlBuilder() }

    /**
     * Throws UnsupportedOperationException right away when the session, content holder or token is
     * null.
     */
    val playlistToken: () -> String = { sessionManager.session?.contentHolder?.token ?: throw UnsupportedOperationException("playlistToken is null") }
    /**
     * Builds the approve URL from only the scheme and host of the base URL, not from
     * UrlBuilder.baseUrl.
     */
    private fun saveApprovedUrl(): String {
        var baseUrl = sessionManager.session?.contentHolder?.baseUrl
        // keep only the scheme and host of the base url
        val pat = Pattern.compile("(https?://).*?(?=/)")
        val m = pat.matcher(baseUrl ?: "")
        if (m.find()) {
            baseUrl = baseUrl?.substring(m.start(), m.end())
        }

        return "$baseUrl/archive_megogo/client/${playlistToken()}/approve"
    }

    override fun getAllFilters(language: String): Single<AllFilters> {
        return service
            .getAllFilters(urlBuilder.value.allFiltersUrl, language = language)
            .convertToSuccess()
    }


    override fun getVideosByCategory(
        category: Category,
        page: Int,
        filters: RenvoriaFilters?
    ): Single<VideosPage> {
        // Watched items get their stored progress copied onto the video item before paging.
        return  if (category == Category.WatchedMe) {
            renvoriaDb.getHistoryByPage(page).map { list ->
                list.map {
                    val videoItem = it.videoItem
                    videoItem.progress = it.progress
                    videoItem
                }
            }.map {
                VideosPage().apply {
                    currentPage = page
                    videoItems = it
                    // Reports one more page while the current page has items, so paging stops at
                    // the first empty page: page 3 with 5 items gives pagesCount 4, and an empty
                    // page 4 gives 4.
                    pagesCount = if (it.isNotEmpty()) {
                        page + 1
                    } else {
                        page
                    }
                }
            }
        } else if (category == Category.Favorite) {
            // Favourites use the same open-ended paging rule but carry no progress.
            renvoriaDb.getFavoritesByPage(page).map { list ->
                list.map {
                    it.videoItem
                }
            }.map {
                VideosPage().apply {
                    currentPage = page
                    videoItems = it
                    pagesCount = if (it.isNotEmpty()) {
                        page + 1
                    } else {
                        page
                    }
                }
            }
        } else {
            val url = urlBuilder.value.getCategoryUrl(category.id, page)
            // Sorting defaults to popular, and missing year bounds are passed on as null.
            val sortType = filters?.sortType ?: RenvoriaSortType.POPULAR
            val yearFrom = filters?.yearFrom
            val yearTo = filters?.yearTo
            // joinToString uses ", " as its separator, so countries [1, 2] are sent as "1, 2".
            val countries = filters?.countries?.joinToString()
            val genres = filters?.genres?.joinToString()

            service.getVideosByCategory(url, year_min = yearFrom, year_max = yearTo, genresIds = genres, countriesIds = countries, sortType = sortType).convertToSuccess()
        }
    }

    override fun searchByQuery(query: String, page: Int): Single<VideosPage> {
        return service.searchByQuery(urlBuilder.value.searchUrl, query, page).convertToSuccess()
    }

    /**
     * If the stream reply lists restrictions, only the first one is turned into a
     * RenvoriaPlaylistError with its message and code, and the Single fails; otherwise the reply
     * passes through unchanged.
     */
    override fun getVideoPlaylists(videoItemId: Int): Single<VideoPlaylists> {
        return service
            .getVideoPlaylists(urlBuilder.value.getStreamUrl(videoItemId))
            .convertToSuccess()
            .flatMap { playlistResponse ->
                playlistResponse.restrictions?.firstOrNull()?.let { restrictions ->
                    Single.error(RenvoriaPlaylistError(restrictions.message, restrictions.code))
                } ?: Single.just(playlistResponse)
            }
    }

    override fun getEpisodesBySeason(seasonId: Int): Single<List<Episode>> {
        return service
            .getEpisodesBySeason(urlBuilder.value.getSeasonUrl(seasonId))
            .convertToSuccess()
    }

    override fun getPersonInfo(personId: Int): Single<PersonFilmography> {
        return service
            .personInfo(urlBuilder.value.getPersonUrl(personId))
            .convertToSuccess()
    }

    /**
     * Unlike the other calls, this URL drops the base path and keeps only the host and token.
     */
    override fun approve(): Single<Approve> {
        return service
            .approve(saveApprovedUrl())
            .convertToSuccess()
    }

    override fun getVideoDetail(videoItemId: Int): Single<VideoDetail> {
        return service
            .getVideoDetail(urlBuilder.value.getVideoDetailUrl(videoItemId))
            .convertToSuccess()
    }

}
