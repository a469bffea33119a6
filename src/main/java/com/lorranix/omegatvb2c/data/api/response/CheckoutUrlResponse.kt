/*
 * Holds a checkout reply parsed by Gson: a URL plus data and signature strings, each read from the
 * same-named key.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class CheckoutUrlResponse(@SerializedName("url") val url: String,
                               @SerializedName("data") val data: String,
                               @SerializedName("signature") val signature: String)
