/*
 * Declares storage for recommended channels and their programs, with reads returned as RxJava
 * Single values and a full refresh returned as a Completable.
 */
package app.channel.dao

import com.lorranix.ngtv.data.models.channel.RecommendChannel
import com.lorranix.ngtv.data.models.channel.RecommendedProgram
import io.reactivex.Completable
import io.reactivex.Single

interface RecommendStore {

    fun refreshAll(): Completable

    fun saveChannels(channels: List<RecommendChannel>)

    fun getChannels(): Single<List<RecommendChannel>>

    fun getRecommendedPrograms(programId: Long): Single<List<RecommendedProgram>>

    /**
     * Calls clearRecommended before insertRecommended; running them in the other order would clear
     * the rows just inserted.
     */
    fun replaceRecommended(recommendPrograms: List<RecommendedProgram> ) {
        clearRecommended()
        insertRecommended(recommendPrograms)
    }

    fun insertRecommended(recommendPrograms: List<RecommendedProgram> )

    fun clearRecommended()

}
