/*
 * Declares storage for media library programs and episodes, with list reads returned as RxJava
 * Single values. The two default methods first call the matching delete method with the current
 * time, then check for or record a selection.
 */
package app.channel.dao

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import io.reactivex.Completable
import io.reactivex.Single

interface MediatekaStore{

    fun getAll(): Single<List<MediatekaProgram>>

    fun getEpisodes(programId: Int, seasonId: Int): Single<List<MediatekaEpisode>>

    fun selectEpisode(episode: MediatekaEpisode)

    /**
     * The default timestamp is Unix time in seconds, computed anew at each call; the default on
     * the next method works the same way.
     */
    fun deleteProgramsLaterThan(timestamp: Long = System.currentTimeMillis() / 1000)

    fun deleteEpisodeLaterThan(timestamp: Long = System.currentTimeMillis() / 1000)

    fun getLastProgram(): MediatekaProgram?

    fun getSelectedProgram(): MediatekaProgram?

    fun saveProgram(program: MediatekaProgram): Completable

    /**
     * The delete runs before the lookup, so getSelectedProgram only sees what is left after it.
     */
    fun hasSelectedProgram(): Boolean{
        deleteProgramsLaterThan()
        return getSelectedProgram() != null
    }

    fun markEpisodeSelected (episode: MediatekaEpisode) {
        deleteEpisodeLaterThan()
        selectEpisode(episode)
    }

}
