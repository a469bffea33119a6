/*
 * Gson builds this from the user-info JSON, gathering personal data, tariff, balance, financial
 * log, devices, playlists and the two optional promotion objects into one immutable value.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys tarif_info_user and fin_log differ from the property names, so only the
 * SerializedName values must match the server.
 */
data class UserInfoResponse(
    @SerializedName("personal_data")
    val personalData: PersonalData,
    @SerializedName("tarif_info_user")
    val tariffInfoResponse: TariffInfoResponse,
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("fin_log")
    val finLogs: List<FinTransactionResponse> = arrayListOf(),
    @SerializedName("devices")
    val devices: List<DeviceResponse>,
    @SerializedName("playlists")
    val playlist: List<PlaylistResponse>,
    @SerializedName("promotion")
    val promotion: PromotionResponse? = null,
    @SerializedName("promotion_payment")
    val promotionPayment: PromotionPaymentResponse? = null
)
