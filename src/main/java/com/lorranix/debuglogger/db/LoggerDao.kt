package com.lorranix.debuglogger.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.TimeStamp

/**
 * Room access to the debug-logger tables: the event log and the single "last successful send"
 * stamp. All calls are blocking; LoggerRepository moves them off the main thread.
 */
@Dao
interface LoggerDao {

    /**
     * The newest [limit] events, returned oldest first.
     */
    @Query("SELECT * from (SELECT * from debugLogger_events  ORDER BY timeStampMs DESC LIMIT :limit) ORDER BY timeStampMs ASC")
    fun getLastEvents(limit: Int): List<Event>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertEvent(event: Event)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeStamp(stamp: TimeStamp)

    /**
     * Events with startTs < timeStampMs <= endTs, newest first.
     */
    @Query("SELECT * from debugLogger_events  WHERE timeStampMs > :startTs AND timeStampMs <= :endTs ORDER BY timeStampMs DESC")
    fun getEventsBetween(startTs: Long, endTs: Long): List<Event>

    /**
     * Deletes every event whose id is not greater than [id].
     */
    @Query("DELETE FROM  debugLogger_events WHERE id <= :id")
    fun deleteEventsUpToId(id: Long)

    @Query("SELECT MAX(id) from debugLogger_events  ORDER BY timeStampMs DESC")
    fun getMaxEventId(): Long

    /**
     * Time of the newest event already delivered, or null before the first successful send.
     */
    @Query("SELECT timeStamp FROM debugLogger_events_timestamp_success_sending LIMIT 1")
    fun getLastSuccessTimeStamp(): Long?

    @Query("SELECT * from debugLogger_events  ORDER BY timeStampMs DESC")
    fun getAll(): List<Event>

    /**
     * Deletes events with startTs <= timeStampMs <= endTs; by default everything up to [endTs].
     */
    @Query("DELETE FROM debugLogger_events WHERE timeStampMs >= :startTs AND timeStampMs <= :endTs")
    fun deleteEventsBetween(startTs: Long = 0, endTs: Long)

    /*
     * The names RepositoryImpl calls, each the query above that does the same job.
     */

    fun getRecent(count: Int): List<Event> = getLastEvents(count)

    fun addEvent(event: Event) = insertEvent(event)

    val lastId: Long
        get() = getMaxEventId()

    fun deleteBefore(id: Long) = deleteEventsUpToId(id)

    fun updateTimeStamp(timeStamp: TimeStamp) = insertTimeStamp(timeStamp)

    fun getAllByTimeInterval(startTime: Long, endTime: Long): List<Event> = getEventsBetween(startTime, endTime)

    /**
     * Events newer than this stamp have not been sent yet; null before the first successful send.
     */
    fun getNotSendingCount(): Long? = getLastSuccessTimeStamp()

    fun deleteByTimeInterval(startTime: Long = 0, endTime: Long) = deleteEventsBetween(startTime, endTime)
}
