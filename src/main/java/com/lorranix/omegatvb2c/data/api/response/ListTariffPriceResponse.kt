package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * The annotation string spells "tarif", unlike the Tariff names in the types.
 */
data class ListTariffPriceResponse(
    @c_2("tarif_price_list")
    val list: List<PriceResponse>
)
