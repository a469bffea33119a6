/*
 * Declares storage for video playback positions keyed by an integer video id: paged reads by start
 * position and count, single-field updates of progress and watch time, Completable deletes, and an
 * Observable of the stored count.
 */
package app.channel.dao

import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface RenvoriaPositionStore {
    fun getRecentPositions(posFrom: Int, count: Int): Single<List<RenvoriaPosition>>
    fun getPositionsFrom(posFrom: Int, count: Int): Single<List<RenvoriaPosition>>
    fun getPosition(videoid: Int): Single<RenvoriaPosition>
    fun savePosition(renvoriaPosition: RenvoriaPosition): Completable
    fun updateProgress(videoId: Int, progress: Int)
    fun updateWatchTime(videoId: Int, watchTime: Long)
    fun deletePosition(videoId: Int): Completable
    fun deleteAll(): Completable
    fun observeCount(): Observable<Int>
}
