/*
 * One payment bonus as Gson parses it: integer bounds min_price and max_price, plus a float
 * percent.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class PaymentBonusResponse(
    @SerializedName("min_price")
    val minPrice: Int,
    @SerializedName("max_price")
    val maxPrice: Int,
    @SerializedName("percent")
    val percent: Float,
)
