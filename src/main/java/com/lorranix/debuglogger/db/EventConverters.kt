package com.lorranix.debuglogger.db

import androidx.room.TypeConverter
import com.lorranix.debuglogger.data.Event.EventFlag
import com.lorranix.debuglogger.data.Event.EventType

/**
 * Column forms of the event fields: the flag is stored as its position in [EventFlag] (the
 * INTEGER `flag` column) and the type by its name (the TEXT `type` column).
 */
class EventConverters {

    @TypeConverter
    fun fromEventFlag(flag: EventFlag): Int = flag.ordinal

    @TypeConverter
    fun toEventFlag(value: Int): EventFlag = EventFlag.values()[value]

    @TypeConverter
    fun fromEventType(type: EventType): String = type.name

    @TypeConverter
    fun toEventType(value: String): EventType = EventType(value)
}
