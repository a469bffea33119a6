package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * This flag is a non-null Boolean, unlike the String-typed flags in ProfileInfoResponse.
 */
data class PromotionPaymentResponse(
    @c_2("first_payment_one_hryvnia")
    val firstPaymentOneHryvnia: Boolean
)
