/*
 * Describes one transaction whose before, added and after sums are Floats, with its datetime left
 * as a string.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * afterSum accepts either "after_before" or "sum_after"; if both appear, Gson keeps the one read
 * last.
 */
data class FinTransactionResponse(
    @SerializedName("sum_add")
    val addSum: Float,
    @SerializedName("sum_before")
    val beforeSum: Float,
    @SerializedName(value = "after_before", alternate = ["sum_after"])
    val afterSum: Float,
    @SerializedName("datetime")
    val datetimeString: String
)
