/*
 * Declares the facade the mediateka screens talk to. It covers genre lists, program lists for one
 * genre or for all genres, program details and seasons, the current genre and program, sort type
 * and favorites. It also hands out the genre cache and seasons holder it works with. Async results
 * are RxJava Singles and Completables, and loading state is an Observable stream.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import q9.SortSettings

interface MediatekaController {

    fun getFilters(): SortSettings

    /**
     * Overrides inherit this default and cannot redeclare it, so calling without an argument
     * always asks with update set to false.
     */
    fun getListGenre(update: Boolean = false): Single<List<Genre>>

    fun getListGenreExtended(update: Boolean = false): Single<List<Genre>>

    fun getSeasonsHolder(): SeasonsSeriesHolder

    fun getGenreInteractor(): GenreProgramsCache

    fun getProgramsByGenre(item: Genre, minCount: Int): Single<List<MediatekaProgram>>

    fun getAllPrograms(minCount: Int): Single<List<MediatekaProgram>>

    fun getProgramInfo(program: MediatekaProgram?): Completable

    fun getProgramSeasons(program: MediatekaProgram): Completable

    fun clear()

    fun selectGenre(genre: Genre)

    fun unselectGenre(genre: Genre?)

    fun getCurrentProgram(): MediatekaProgram?

    fun getCurrentGenre(): Genre

    fun getPlayingProgram(): MediatekaProgram?

    fun getSelectedProgram(): MediatekaProgram?

    fun isAvailable(): Boolean

    fun observeLoading(): Observable<Boolean>

    fun selectGenreId(genreId: Int?)

    fun setSortType(sortType: MediatekaSortType)

    fun setProgram(program: MediatekaProgram?)

    fun addToFavorites(program: MediatekaProgram?)

    fun removeFromFavorites(program: MediatekaProgram?)

    fun release()

    /** The watched-me (favorites) storage behind the controller. */
    fun getFavorites(): MediatekaFavorites
}
