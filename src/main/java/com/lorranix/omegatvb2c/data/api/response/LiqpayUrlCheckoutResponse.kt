/*
 * Gson parses a checkout reply into this class; it uses the same keys as
 * LiqpayOmegaUrlCheckoutResponse, but orderId is typed Int instead of String.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class LiqpayUrlCheckoutResponse(
    @SerializedName("url")
    val url: String,

    @SerializedName("order_id")
    val orderId: Int,

    @SerializedName("param_post")
    val hashMapPostParams: HashMap<String, String>,

    @SerializedName("data")
    val data: String,

    @SerializedName("signature")
    val signature: String
)
