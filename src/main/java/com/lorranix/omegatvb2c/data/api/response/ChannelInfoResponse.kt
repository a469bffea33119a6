/*
 * Gson model for one channel, mapping snake_case JSON keys to camelCase properties; names is a
 * string-to-string map, and adult_only, active, timeshift and hd are read as Int.
 */
package com.lorranix.omegatvb2c.data.api.response

import java.util.HashMap

import com.google.gson.annotations.SerializedName

/**
 * storageTimeSec is the only var; its default of 7 * 24 * 60 * 60 gives 604800 seconds, and hd
 * defaults to null.
 */
data class ChannelInfoResponse(

        @SerializedName("id") val id: Int,
        @SerializedName("genre_id") val genreId: Int,
        @SerializedName("name") val name: String,
        @SerializedName("names") val names: HashMap<String, String>,
        @SerializedName("type") val type: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("adult_only") val adultOnly: Int,
        @SerializedName("active") val active: Int,
        @SerializedName("timeshift") val timeshift: Int,
        @SerializedName("aspect") val aspectRation: String,
        @SerializedName("key") val keyCode: Int,
        @SerializedName("hd") val hd: Int? = null,
        @SerializedName("storage_time") var storageTimeSec: Long = 7 * 24 * 60 * 60 // 168 часов

)
