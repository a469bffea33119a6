/*
 * Implements the favorites contract on the local database, sending every call through the
 * watched-me DAO. Programs and episodes are stamped with the current time in seconds before they
 * are saved, and episodes also get an availability limit derived from that stamp. A null argument
 * is reported as an UnsupportedOperationException inside the returned Completable rather than
 * being thrown.
 */
package com.lorranix.ngtv.mediateka.data.repository

import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MediatekaDatabaseRepository(private val database: AppDatabase) : MediatekaFavorites {

    /**
     * The DAO query runs inside fromCallable on the io scheduler, so the database is read only
     * when the Single is subscribed.
     */
    override fun isFavorite(): Single<Boolean> =
        Single.fromCallable { database.watchedMeDao().hasSelectedProgram() }.subscribeOn(Schedulers.io())

    override fun getSelectedProgram(): Single<MediatekaProgram?> {
        return Single.fromCallable { database.watchedMeDao().getLastProgram() }
    }

    override fun getFavoriteAction(program: MediatekaProgram?): Completable {
        return if (program != null) {
            // The stamp is in whole seconds: integer division drops the remainder, so 5,500 ms
            // becomes 5.
            program.timeFlagAddToWatchedMe = (System.currentTimeMillis() / 1000)
            // If the DAO returns no Completable, the caller gets the same error as for a missing
            // program.
            database.watchedMeDao().saveProgram(program) ?: Completable.error(UnsupportedOperationException("program is null"))
        } else {
            Completable.error(UnsupportedOperationException("program is null"))
        }
    }

    override fun getSeasonEpisodes(season: MediatekaProgram): Single<List<MediatekaEpisode>> {
        return database.watchedMeDao().getEpisodes(season.programId, season.seasonId)
    }

    override fun getEpisodeAction(episode: MediatekaEpisode?): Completable {
        return if (episode != null) {
            episode.timeFlagAddToWatchedMe = (System.currentTimeMillis() / 1000)
            // Availability lasts 70 days: 70 × 24 × 3600 = 6,048,000 seconds added to the stamp,
            // e.g. 1,000 becomes 6,049,000.
            episode.timeAvailableSec = (episode.timeFlagAddToWatchedMe + 70 * 24 * 3600)
            Completable.fromAction { database.watchedMeDao().markEpisodeSelected(episode) }
        } else {
            Completable.error(UnsupportedOperationException("program is null"))
        }
    }

    override fun getFavoritePrograms(): Single<List<MediatekaProgram>> {
        return database.watchedMeDao().getAll()
    }
}
