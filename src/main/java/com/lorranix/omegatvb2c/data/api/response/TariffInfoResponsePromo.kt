package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Promo tariffs under "tarif_info"; the property daysPromo holds the "days" value.
 */
data class TariffInfoResponsePromo(
    @c_2("tarif_info") val list: List<TariffInfoResponse>,
    @c_2("promo_action_name") val promoActionName: String,
    @c_2("days") val daysPromo: Int
)
