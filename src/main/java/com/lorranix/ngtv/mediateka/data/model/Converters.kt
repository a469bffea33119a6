package com.lorranix.ngtv.mediateka.data.model

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Room type converters of the Mediateka tables (used by WatchedMeDaoImpl): a program's channel is
 * stored as its Gson JSON, its quality as the enum's ordinal.
 */
class Converters {

    private val gson = Gson()

    @TypeConverter
    fun fromChannel(channel: Channel?): String? = channel?.let { gson.toJson(it) }

    @TypeConverter
    fun toChannel(value: String?): Channel? = value?.let { gson.fromJson(it, Channel::class.java) }

    /** Quality as its ordinal (SD 0, HD 1, UHD 2). */
    @TypeConverter
    fun from(quality: Quality): Int = quality.ordinal

    /** The Quality of a stored ordinal; a number out of range reads as SD, the field's default. */
    @TypeConverter
    fun to(value: Int): Quality = Quality.values().getOrElse(value) { Quality.SD }
}
