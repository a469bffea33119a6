package com.lorranix.debuglogger.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.TimeStamp

/**
 * Room database of the debug logger: the event log and the last-successful-send stamp. Built by
 * DebugLoggerModule under [databaseName].
 */
@Database(entities = [Event::class, TimeStamp::class], version = 1, exportSchema = false)
@TypeConverters(EventConverters::class)
abstract class LoggerDatabase : RoomDatabase() {

    abstract val loggerDao: LoggerDao

    /** The DAO, as DebugLoggerModule asks for it. */
    fun loggerDao(): LoggerDao = loggerDao

    /**
     * Empties both logger tables.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `debugLogger_events`")
            db.execSQL("DELETE FROM `debugLogger_events_timestamp_success_sending`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    companion object {
        private const val DATABASE_NAME = "debug_logger.db"

        @JvmStatic
        fun databaseName(): String = DATABASE_NAME
    }
}
