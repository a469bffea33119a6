/*
 * Gson fills tariffList from the JSON array named tariff_list.
 */
package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

data class ChannelTariffResponse(
    @SerializedName("tariff_list") val tariffList: List<Int>
)
