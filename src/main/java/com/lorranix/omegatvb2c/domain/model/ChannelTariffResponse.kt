package com.lorranix.omegatvb2c.domain.model

import s6.c_2

/**
 * Tariff ids only, as plain integers rather than Tariff objects.
 */
data class ChannelTariffResponse(
    @c_2("tariff_list") val tariffList: List<Int>
)
