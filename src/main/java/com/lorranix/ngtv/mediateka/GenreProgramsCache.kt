/*
 * Declares the genre cache used to build program lists. Genre lists and program lists per genre,
 * sorted or filtered by SortSettings, come back as RxJava Singles. Loading, selection and
 * expansion checks return plain values, and clearCache, reset and release drop state.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import io.reactivex.Single
import q9.SortSettings

interface GenreProgramsCache {

    fun isLoading(): Boolean

    fun isFavoritesEmpty(): Single<Boolean>

    fun getListGenre(update: Boolean): Single<List<Genre>>

    fun clearCache()

    fun getGenreById(genreId: Int?): Genre

    fun getCachedPrograms(genre: Genre, minCount: Int, filters: SortSettings): Single<List<MediatekaProgram>>

    fun isGenreSelected(genre: Genre): Boolean

    fun getFilteredPrograms(genre: Genre, minCount: Int, filters: SortSettings): Single<List<MediatekaProgram>>

    fun release()

    fun isGenreExpanded(genre: Genre): Boolean

    fun reset()
}
