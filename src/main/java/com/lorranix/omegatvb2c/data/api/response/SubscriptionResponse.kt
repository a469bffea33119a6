package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * One subscription entry. As a data class, two entries are equal when all four fields match.
 */
data class SubscriptionResponse (
    @c_2("order_id") val orderId: Int,
    @c_2("sum") val sum: Float,
    @c_2("day") val day: Int,
    @c_2("status") val status: Boolean
)
