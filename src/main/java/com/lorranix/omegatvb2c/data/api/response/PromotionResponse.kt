/*
 * Describes a promotion by its type, mapping promo_day to day and promo_days to durationAtDay.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class PromotionResponse(
    @SerializedName("type") val type: String,
    @SerializedName("promo_day") val day: Int,
    @SerializedName("promo_days") val durationAtDay: Int
)
