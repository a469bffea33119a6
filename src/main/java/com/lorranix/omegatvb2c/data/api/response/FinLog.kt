/*
 * Describes one financial log entry: the sums before, added and after, a tariff name and a payment
 * method, each in three language variants, and a datetime.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field here is a String, so sums and datetime need parsing before any arithmetic or date
 * handling.
 */
data class FinLog(
    @SerializedName("sum_add")
    val sumAdd: String,
    @SerializedName("sum_before")
    val sumBefore: String,
    @SerializedName("sum_after")
    val sumAfter: String,
    @SerializedName("tarif_name")
    val tarifName: String,
    @SerializedName("tarif_name_ua")
    val tarifNameUA: String,
    @SerializedName("tarif_name_ru")
    val tarifNameRU: String,
    @SerializedName("pay_method")
    val payMethod: String,
    @SerializedName("pay_method_ua")
    val payMethodUA: String,
    @SerializedName("pay_method_ru")
    val payMethodRU: String,
    @SerializedName("datetime")
    val dateTime: String
)
