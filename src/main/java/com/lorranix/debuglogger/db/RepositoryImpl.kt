/*
 * Implements the repository over LoggerDao. Reads are deferred Singles that run on the io
 * scheduler once subscribed. Writes are Completables subscribed immediately, so callers get no
 * completion or error signal. Construction starts a purge of week-old events, and settings load
 * once per instance.
 */
package com.lorranix.debuglogger.db

import android.util.Log
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.TimeStamp
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RepositoryImpl(
    val loggerDao: LoggerDao,
    storage: LoggerStorage
) : LoggerRepository {

    /**
     * Loaded once on first use, normally inside addEvent on an io thread; settings saved later do
     * not reach this instance.
     */
    val settings by lazy { storage.loadSettings() }

    init {
        // Drops events older than one week
        Completable.fromCallable {
            // 1000*60*60*24*7 is 604,800,000 ms. It fits in Int and is widened to Long when
            // subtracted from the current time.
            loggerDao.deleteByTimeInterval(
                endTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { e -> Log.e(this.javaClass.simpleName, e.stackTrace.contentToString()) }
            )
    }

    override fun getRecent(count: Int): Single<List<Event>> =
        Single.fromCallable {
            loggerDao.getRecent(count)
        }
            .subscribeOn(Schedulers.io())


    override fun addEvent(event: Event) {
        Completable.fromAction {
            loggerDao.addEvent(event)
            // Keeps only the latest maxRows entries
            val lastId = loggerDao.lastId
            // Example: if lastId is 1500 and maxRows is 1000, deleteBefore(500) is called.
            loggerDao.deleteBefore(lastId - settings.maxRows)
        }
            .subscribeOn(Schedulers.io())

            .doOnError { Log.d("LoggerManager", "error insert  $it") }
            .subscribe({}, Throwable::printStackTrace)
    }


    override fun updateTimeStamp(timeStamp: TimeStamp) {

        Completable.fromAction { loggerDao.updateTimeStamp(timeStamp) }
            .subscribeOn(Schedulers.io())

            .subscribe({}, Throwable::printStackTrace)
    }

    override fun getAllByTimeInterval(startTime: Long, endTime: Long): Single<List<Event>> {
        return Single
            .fromCallable { loggerDao.getAllByTimeInterval(startTime, endTime) }
            .subscribeOn(Schedulers.io())
    }

    override fun getNotSendingCount(): Single<Long> {
        // Unlike the other reads, this has no subscribeOn, so the DAO query runs on the
        // subscribing thread. A null count becomes 0.
        return Single.create { e ->
            val notSending = loggerDao.getNotSendingCount() ?: 0
            e.onSuccess(notSending)
        }

    }

    override fun getAll(): Single<List<Event>> {
        return Single.fromCallable {
            loggerDao.getAll()
        }
            .subscribeOn(Schedulers.io())
    }

}
