package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * day and durationAtDay are both Int counts of days, from the promo_day and promo_days tags.
 */
data class PromotionResponse(
    @c_2("type") val type: String,
    @c_2("promo_day") val day: Int,
    @c_2("promo_days") val durationAtDay: Int
)
