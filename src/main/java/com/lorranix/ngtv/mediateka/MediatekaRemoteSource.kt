/*
 * Declares the network-facing calls for mediateka content, each returning an RxJava Single. Unlike
 * MediatekaDataSource, it accepts null sort settings for program pages. It returns the wrapping
 * GenresResponse instead of a genre list, and it returns program details without the extra
 * Boolean.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.GenresResponse
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import io.reactivex.Single
import q9.SortSettings

interface MediatekaRemoteSource {
    fun getProgramsPage(
        item: Genre,
        page: Int,
        minCountPrograms: Int,
        filters: SortSettings?
    ): Single<Pair<List<MediatekaProgram>, Int>>

    fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>>

    fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>>

    fun getProgramDetails(mediateka: MediatekaProgram): Single<MediatekaDetailProgramsResponse>

    fun getGenres(): Single<GenresResponse>
}
