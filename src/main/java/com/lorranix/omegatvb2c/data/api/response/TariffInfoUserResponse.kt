package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Holds a TariffInfoResponse, not a TarifInfoUser, under "tarif_info_user", so the values are
 * numeric.
 */
data class TariffInfoUserResponse(
    @c_2("tarif_info_user") val tariffResponse: TariffInfoResponse,
)
