/*
 * Gson maps one price plan from JSON, with a monthly and a daily value and limits on channels and
 * devices.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Both prices parse into Floats, while the channel, HD channel and maximum device counts parse
 * into Ints.
 */
data class PriceResponse (
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("value_month")
        val valueMonth: Float,
        @SerializedName("value_day")
        val valueDay: Float,
        @SerializedName("count_channels")
        val countChannel: Int,
        @SerializedName("count_channels_hd")
        val countChannelHD: Int,
        @SerializedName("count_dev_max")
        val countDeviceMax: Int
)
