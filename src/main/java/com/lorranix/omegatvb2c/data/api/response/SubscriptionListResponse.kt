package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Wraps the subscription entries under "subscribes"; the list type is declared non-null.
 */
data class SubscriptionListResponse (
    @c_2("subscribes") val subscribes:List<SubscriptionResponse>
)
