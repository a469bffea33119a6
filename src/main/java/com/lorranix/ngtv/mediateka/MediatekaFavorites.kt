/*
 * Declares favorites storage: reading the favorite programs, the selected program and whether it
 * is a favorite. It also runs Completable actions for a program or an episode and lists the
 * episodes of a season that is passed as a program.
 */
package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import io.reactivex.Completable
import io.reactivex.Single

interface MediatekaFavorites {

    fun getFavoritePrograms(): Single<List<MediatekaProgram>>

    fun getSelectedProgram(): Single<MediatekaProgram?>

    fun isFavorite(): Single<Boolean>

    fun getFavoriteAction(mediatekaProgram: MediatekaProgram?): Completable

    fun getSeasonEpisodes(season: MediatekaProgram): Single<List<MediatekaEpisode>>

    fun getEpisodeAction(mediatekaEpisode: MediatekaEpisode?): Completable
}
