/*
 * Maps a profile payload with typed fields: unlike ProfileInfoResponse, balance is a Float and
 * fin_log entries become FinTransactionResponse items.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("personal_data")
    val personalData: PersonalData,
    @SerializedName("tarif_info_user")
    val tariffInfoResponse: TariffInfoResponse,
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("fin_log")
    val finLogs: List<FinTransactionResponse> = mutableListOf()
)
