package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Price bounds are whole Ints, while percent allows a fractional Float value.
 */
data class PaymentBonusResponse(
    @c_2("min_price")
    val minPrice: Int,
    @c_2("max_price")
    val maxPrice: Int,
    @c_2("percent")
    val percent: Float,
)
