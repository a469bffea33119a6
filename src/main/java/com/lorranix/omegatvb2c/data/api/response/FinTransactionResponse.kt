package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Sums are Float here, while FinLog keeps its sum_add and sum_before keys as String.
 */
data class FinTransactionResponse(
    @c_2("sum_add")
    val addSum: Float,
    @c_2("sum_before")
    val beforeSum: Float,
    @c_2("after_before")
    val afterSum: Float,
    @c_2("datetime")
    val datetimeString: String
)
