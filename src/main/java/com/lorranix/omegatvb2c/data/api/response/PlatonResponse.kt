/*
 * Gson fills this from a JSON reply holding a URL, the param_post string map and an order id.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * order_id is typed Int, so the JSON value must parse as a number.
 */
data class PlatonResponse(
        @SerializedName("url")
        val url: String,
        @SerializedName("param_post")
        val hashMap: HashMap<String, String>,
        @SerializedName("order_id")
        val orderId: Int
)
