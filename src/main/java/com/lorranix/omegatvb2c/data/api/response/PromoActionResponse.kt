/*
 * Wraps a promo action result: a numeric code, a message and a tariff payload that may be null.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class PromoActionResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("response")
    val response: TariffInfoResponsePromo?
)
