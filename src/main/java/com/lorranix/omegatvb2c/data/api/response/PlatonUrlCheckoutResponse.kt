/*
 * Uses the same three JSON keys as PlatonResponse, so both classes can parse one reply.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only the map's Kotlin property name differs from PlatonResponse.
 */
data class PlatonUrlCheckoutResponse(
        @SerializedName("url")
        val url: String,
        @SerializedName("param_post")
        val hashMapPostParams: HashMap<String, String>,
        @SerializedName("order_id")
        val orderId: Int
)
