package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * isExistSubscription comes from the status tag. Both provider subscriptions are declared non-null
 * next to it.
 */
data class StatusSubscriptionResponse(
    @c_2("status")
    val isExistSubscription: Boolean,
    @c_2("liqpay")
    val liqpaySubscription: SubscriptionResponse,
    @c_2("platon")
    val platonSubscription: SubscriptionResponse
)
