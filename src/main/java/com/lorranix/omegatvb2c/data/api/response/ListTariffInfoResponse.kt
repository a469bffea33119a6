/*
 * Wraps the JSON array under the key "tarif_info_list" as a list of TariffInfoResponse.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ListTariffInfoResponse(
    @SerializedName("tarif_info_list")
    val list: List<TariffInfoResponse>
)
