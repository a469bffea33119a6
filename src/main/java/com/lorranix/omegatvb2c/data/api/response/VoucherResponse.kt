package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Both amounts are Float, so decimal values such as 0.1 are not held exactly.
 */
data class VoucherResponse(
    @c_2("balance")
    val balance: Float,
    @c_2("value")
    val value: Float
)
