/*
 * Keeps per-item position records and series positions in AppDatabase. Reads are exposed as RxJava
 * Singles or Observables that query on the io scheduler and deliver on the Android main thread.
 * Most mutating methods first change flags on the caller's object, then look the record up by id.
 * When the record is found they write one column or replace storage, and when the lookup fails
 * with EmptyResultSetException some of them save the whole object. Writes are fire-and-forget
 * subscriptions whose outcome callers never see.
 */
package app.renvoria.position

import androidx.room.EmptyResultSetException
import app.channel.dao.RenvoriaPositionStore
import app.channel.dao.SeriesPositionStore
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import com.lorranix.ngtv.renvoria.data.model.SeriesPosition
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import io.reactivex.schedulers.Schedulers

class RenvoriaPositionRepository(private val database: AppDatabase) {

    /**
     * Fetched from the database on every access, not cached.
     */
    val positionDao: RenvoriaPositionStore
        get() = database.renvoriaPositionDao()
    val seriesDao: SeriesPositionStore
        get() = database.seriesPositionDao()

    /**
     * Emits whatever observeCount emits, computed on io and delivered on the main thread.
     */
    val favoritesCount: Observable<Int>
        get() = positionDao.observeCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getPosition(id: Int): Single<RenvoriaPosition> {
        return positionDao.getPosition(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSeriesPositions(id: Int): Single<List<SeriesPosition>> {
        return seriesDao.getPositions(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * EmptyCompletableObserver swallows completion and errors, so the caller never learns whether
     * the save succeeded.
     */
    fun saveSeriesPosition(position: SeriesPosition) {
        seriesDao.savePosition(position)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyCompletableObserver())
    }

    /**
     * Marking seen removes the stored record for this id rather than setting a flag.
     */
    fun markSeen(id: Int) {
        positionDao.deletePosition(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Flags are set on the caller's object before the lookup, and seenDate takes the current time
     * in epoch milliseconds. If the record exists, or if the lookup fails with
     * EmptyResultSetException, the outcome is the same: all stored positions are deleted and this
     * one is saved. Any other error is ignored.
     */
    fun markWatched(position: RenvoriaPosition) {
        position.seen = true
        position.seenDate = Date().time
        position.lastPosition = true
        positionDao.getPosition(position.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RenvoriaPosition> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(renvoriaPosition: RenvoriaPosition) {
                    restartPosition(position)
                }
                override fun onError(e: Throwable) {
                    if (e is EmptyResultSetException) {
                        clearHistoryAndUpdate(position)
                    }
                }
            })
    }

    fun addFavorite(position: RenvoriaPosition) {
        position.favoritesBoolean = true
        positionDao.getPosition(position.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RenvoriaPosition> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(renvoriaPosition: RenvoriaPosition) {
                    // Writes the favorites value of the caller's object, not of the stored row, to
                    // the existing record by id.
                    updateFavorites(renvoriaPosition.id, position.favorites)
                }
                override fun onError(e: Throwable) {
                    // Only a missing record leads to saving the whole object; other errors are
                    // dropped.
                    if (e is EmptyResultSetException) {
                        updatePosition(position)
                    }
                }
            })
    }

    fun block(position: RenvoriaPosition) {
        position.blocked = true
        positionDao.getPosition(position.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RenvoriaPosition> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(renvoriaPosition: RenvoriaPosition) {
                    updateBlocked(renvoriaPosition.id, 1)
                }
                override fun onError(e: Throwable) {
                    if (e is EmptyResultSetException) {
                        updatePosition(position)
                    }
                }
            })
    }

    /**
     * Storage changes only when the record exists; a missing record or any other error leaves it
     * unchanged.
     */
    fun removeFavorite(position: RenvoriaPosition) {
        position.favoritesBoolean = false
        positionDao.getPosition(position.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RenvoriaPosition> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(renvoriaPosition: RenvoriaPosition) {
                    // A record that has not been seen, has a zero seenDot and is not the last
                    // position is deleted by markSeen. updateFavorites(id, 0) is still called
                    // afterwards as a separate subscription.
                    if (!renvoriaPosition.seen && renvoriaPosition.seenDot == 0L && !renvoriaPosition.lastPosition)
                        markSeen(renvoriaPosition.id)
                    updateFavorites(renvoriaPosition.id, 0)
                }
                override fun onError(e: Throwable) {

                }
            })
    }

    fun unblock(position: RenvoriaPosition) {
        position.blocked = false
        positionDao.getPosition(position.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RenvoriaPosition> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onSuccess(renvoriaPosition: RenvoriaPosition) {
                    // Same rule as removeFavorite, with the extra condition that the record is not
                    // a favorite before it is deleted.
                    if (!renvoriaPosition.seen && renvoriaPosition.seenDot == 0L && !renvoriaPosition.lastPosition && !renvoriaPosition.favoritesBoolean)
                        markSeen(renvoriaPosition.id)
                    updateBlocked(renvoriaPosition.id, 0)
                }
                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Deletes every stored position, then saves the given one only after the delete completes.
     * Both steps run on io, and a failed delete skips the save.
     */
    private fun restartPosition(position: RenvoriaPosition) {
        positionDao.deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onComplete() {
                    positionDao.savePosition(position)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Saves the whole object through savePosition; addFavorite and block call it when the lookup
     * found no record.
     */
    fun updatePosition(position: RenvoriaPosition) {
        positionDao.savePosition(position)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Pages are 1-based and the offset is (page - 1) * pageSize. Page 3 with the default size of
     * 20 reads 20 rows from offset 40, while page 0 would give a negative offset.
     */
    fun getFavoritesByPage(page: Int, pageSize: Int = 20): Single<List<RenvoriaPosition>> {
        return positionDao.getRecentPositions((page - 1) * pageSize, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same 1-based paging as getFavoritesByPage, read through getPositionsFrom.
     */
    fun getHistoryByPage(page: Int, pageSize: Int = 20): Single<List<RenvoriaPosition>> {
        return positionDao.getPositionsFrom((page - 1) * pageSize, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Wraps the DAO call updateProgress in Completable.fromAction so it runs on io when
     * subscribed. b is 1 from block and 0 from unblock.
     */
    private fun updateBlocked(id: Int, b: Int) {
        Completable.fromAction { positionDao.updateProgress(id, b) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Runs updateWatchTime on io with b as the value; removeFavorite passes 0.
     */
    private fun updateFavorites(id: Int, b: Long) {
        Completable.fromAction { positionDao.updateWatchTime(id, b) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Same delete-all-then-save sequence as restartPosition, reached when the lookup in
     * markWatched found no record.
     */
    private fun clearHistoryAndUpdate(position: RenvoriaPosition) {
        positionDao.deleteAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onComplete() {
                    positionDao.savePosition(position)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Observer that ignores subscription, completion and errors, for writes whose outcome is never
     * read.
     */
    private class EmptyCompletableObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {

        }
        override fun onComplete() {

        }
        override fun onError(e: Throwable) {

        }
    }
}
