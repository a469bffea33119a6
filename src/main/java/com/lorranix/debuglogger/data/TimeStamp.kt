package com.lorranix.debuglogger.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Time of the newest event that was delivered by the sender, kept in
 * `debugLogger_events_timestamp_success_sending`. There is one row only: every stamp uses the
 * same uid, so a new stamp replaces the previous one.
 */
@Entity(tableName = "debugLogger_events_timestamp_success_sending")
class TimeStamp(
    val timeStamp: Long,
    @PrimaryKey
    val uid: Long = SINGLE_ROW_UID
) {

    companion object {
        private const val SINGLE_ROW_UID = 0L

        /**
         * A missing time (nothing was sent) is recorded as the current moment.
         */
        @JvmStatic
        fun fromMillis(millis: Long?): TimeStamp =
            TimeStamp(millis ?: System.currentTimeMillis())
    }
}
