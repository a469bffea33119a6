/*
 * Declares the data layer for mediateka content: program pages per genre under sort settings,
 * seasons, episodes, channels, genres and program details. Every query returns an RxJava Single,
 * and release is there to free whatever an implementation holds.
 */
package com.lorranix.ngtv.mediateka

import android.util.SparseArray
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.response.MediatekaDetailProgramsResponse
import io.reactivex.Single
import q9.SortSettings

interface MediatekaDataSource {

    fun getProgramsPage(
        genre: Genre,
        page: Int,
        minCount: Int,
        filters: SortSettings
    ): Single<Pair<List<MediatekaProgram>, Int>>

    fun getSeasons(seasonListId: Int): Single<List<MediatekaSeason>>

    fun getEpisodes(seasonId: Int): Single<List<MediatekaEpisode>>

    /**
     * SparseArray maps plain int keys to channels without boxing them.
     */
    fun getChannels(): Single<SparseArray<ChannelItem>>

    fun getGenres(): Single<List<Genre>>

    fun getProgramDetails(mediatekaProgram: MediatekaProgram): Single<Pair<MediatekaDetailProgramsResponse, Boolean>>

    fun release()
}
