/*
 * Declares asynchronous reads of stored events as Singles, and writes with no result.
 */
package com.lorranix.debuglogger.db

import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.TimeStamp
import io.reactivex.Single

interface LoggerRepository {
    fun getRecent(count: Int): Single<List<Event>>
    fun addEvent(event: Event)
    fun updateTimeStamp(timeStamp: TimeStamp)
    /**
     * Calls through this interface with no arguments cover epoch zero up to the moment of the
     * call.
     */
    fun getAllByTimeInterval(startTime: Long = 0, endTime: Long = System.currentTimeMillis()): Single<List<Event>>
    fun getNotSendingCount(): Single<Long>
    fun getAll(): Single<List<Event>>
}
