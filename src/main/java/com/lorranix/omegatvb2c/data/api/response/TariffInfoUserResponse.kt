/*
 * Gson wrapper that reads the "tarif_info_user" key as a single TariffInfoResponse.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class TariffInfoUserResponse(
    @SerializedName("tarif_info_user") val tariffResponse: TariffInfoResponse,
)
