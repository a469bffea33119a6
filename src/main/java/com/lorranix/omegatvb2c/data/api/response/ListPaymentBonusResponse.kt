package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Wraps the bonus list; each entry carries a price range and percent.
 */
data class ListPaymentBonusResponse(
    @c_2("bonuses")
    val bonuses: List<PaymentBonusResponse>
)
