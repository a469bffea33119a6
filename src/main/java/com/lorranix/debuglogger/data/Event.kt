package com.lorranix.debuglogger.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One debug-logger record, stored in the `debugLogger_events` table. The flag is kept as an
 * INTEGER and the type as TEXT through EventConverters; the id is assigned by AUTOINCREMENT when
 * it is left at 0.
 */
@Entity(tableName = "debugLogger_events")
data class Event(
    val flag: EventFlag,
    val type: EventType,
    val msg: String?,
    val timeStampMs: Long
) {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Only typed events go to the database (and from there to the sender); plain DEFAULT-typed
     * debug messages are kept for the on-screen log alone.
     */
    fun isStored(): Boolean = type != EventType.DEFAULT

    /** Time of the event in milliseconds, as the sender names it. */
    val timestamp: Long
        get() = timeStampMs

    /** The logged text, as the sender names it. */
    val value: String?
        get() = msg

    /**
     * Severity/kind of an event; also selects the stream an event is pushed to.
     */
    enum class EventFlag {
        ERROR,
        WARNING,
        CRITICAL,
        SUCCESS,
        BASE,
        HEADERS,
        BODY,
        DEBUG,
        NOTE
    }

    /**
     * Free-form event category, stored by its name. Callers may create their own
     * (for example `EventType("CAPTCHA")`); the HTTP interceptors use the predefined ones.
     */
    data class EventType(val name: String) {

        override fun toString(): String = name

        companion object {
            @JvmField
            val DEFAULT = EventType("DEFAULT")

            @JvmField
            val Request = EventType("REQUEST")

            @JvmField
            val Response = EventType("RESPONSE")

            @JvmField
            val Error = EventType("ERROR")
        }
    }
}
