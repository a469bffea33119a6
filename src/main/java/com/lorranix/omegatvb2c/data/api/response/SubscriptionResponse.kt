/*
 * Gson model for one subscription entry, mapping snake_case JSON keys such as "order_id" onto
 * camelCase Kotlin properties.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse (
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("sum") val sum: Float,
    @SerializedName("day") val day: Int,
    @SerializedName("status") val status: Boolean
)
