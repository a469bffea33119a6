/*
 * Gson parses a checkout reply into this class; orderId stays a String here, and "param_post"
 * fills a string map of POST parameters.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class LiqpayOmegaUrlCheckoutResponse(
    @SerializedName("url")
    val url: String,

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("param_post")
    val hashMapPostParams: HashMap<String, String>,

    @SerializedName("data")
    val data: String,

    @SerializedName("signature")
    val signature: String
)
