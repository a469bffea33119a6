/*
 * Gson maps a checkout reply onto this class, one JSON key per property via @SerializedName.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other two checkout replies, order_id is read as a String here.
 */
data class PlatonOmegaUrlCheckoutResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("param_post")
    val hashMapPostParams: HashMap<String, String>,
    @SerializedName("order_id")
    val orderId: String
)
