package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * The annotation string spells "tarif", unlike the Tariff names in the types.
 */
data class ListTariffInfoResponse(
    @c_2("tarif_info_list")
    val list: List<TariffInfoResponse>
)
