/*
 * Declares the data-layer contract for the catalog. Unlike RenvoriaApi, its methods take ids, a
 * Category or a query instead of URLs. Each returns the model itself as a Single rather than a
 * WrapperResponse.
 */
package com.lorranix.ngtv.renvoria.data.service

import com.lorranix.ngtv.renvoria.data.model.AllFilters
import com.lorranix.ngtv.renvoria.data.model.Approve
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.PersonFilmography
import com.lorranix.ngtv.renvoria.data.model.VideoDetail
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.ngtv.renvoria.data.model.VideosPage
import io.reactivex.Single

interface RenvoriaDataSource {
    fun getAllFilters(language: String): Single<AllFilters>
    /**
     * Because filters is nullable, implementations must accept a call with no RenvoriaFilters at
     * all.
     */
    fun getVideosByCategory(category: Category, page: Int, filters: RenvoriaFilters?): Single<VideosPage>
    fun searchByQuery(query: String, page: Int): Single<VideosPage>
    fun getVideoPlaylists(videoItemId: Int): Single<VideoPlaylists>
    fun getEpisodesBySeason(seasonId: Int): Single<List<Episode>>
    fun getPersonInfo(personId: Int): Single<PersonFilmography>
    fun approve(): Single<Approve>
    fun getVideoDetail(videoItemId: Int): Single<VideoDetail>
}
