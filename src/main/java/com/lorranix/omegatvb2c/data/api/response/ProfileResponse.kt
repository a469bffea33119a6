package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * balance here is a Float, while ProfileInfoResponse types the same balance tag as String.
 */
data class ProfileResponse(
    @c_2("personal_data")
    val personalData: PersonalData,
    @c_2("tarif_info_user")
    val tariffInfoResponse: TariffInfoResponse,
    @c_2("balance")
    val balance: Float,
    @c_2("fin_log")
    val finLogs: List<FinTransactionResponse> = mutableListOf()
)
