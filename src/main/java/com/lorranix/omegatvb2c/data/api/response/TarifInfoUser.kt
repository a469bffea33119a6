/*
 * Gson model of a tariff record in which every value, including counts and prices, is read as a
 * String.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Uses the same JSON keys as TariffInfoResponse, which gives them numeric types, and also carries
 * the "name_ua" and "name_ru" name variants.
 */
data class TarifInfoUser(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("name_ua") val nameUA: String,
    @SerializedName("name_ru")val nameRU: String,
    @SerializedName("value_month") val valueMonth: String,
    @SerializedName("value_day") val valueDay: String,
    @SerializedName("count_channels") val countChannels: String,
    @SerializedName("count_channels_hd") val countChannelsHD: String,
    @SerializedName("count_dev_reg") val countDevReg: String,
    @SerializedName("count_dev_max") val countDevMMax: String,
    @SerializedName("status_block") val statusBlock: String
)
