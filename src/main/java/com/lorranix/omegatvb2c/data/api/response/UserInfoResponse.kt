package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * finLogs defaults to an empty list and both promotion fields to null; the other fields have no
 * default.
 */
data class UserInfoResponse(
    @c_2("personal_data")
    val personalData: PersonalData,
    @c_2("tarif_info_user")
    val tariffInfoResponse: TariffInfoResponse,
    @c_2("balance")
    val balance: Float,
    @c_2("fin_log")
    val finLogs: List<FinTransactionResponse> = arrayListOf(),
    @c_2("devices")
    val devices: List<DeviceResponse>,
    @c_2("playlists")
    val playlist: List<PlaylistResponse>,
    @c_2("promotion")
    val promotion: PromotionResponse? = null,
    @c_2("promotion_payment")
    val promotionPayment: PromotionPaymentResponse? = null
)
