/*
 * Declares storage for series positions, saved one at a time and read back as a list for one video
 * id.
 */
package app.channel.dao

import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import io.reactivex.Completable
import io.reactivex.Single

interface SeriesPositionStore {
    fun savePosition(seriesPosition: SeriesPosition): Completable
    fun getPositions(idVideo: Int): Single<List<SeriesPosition>>
}
