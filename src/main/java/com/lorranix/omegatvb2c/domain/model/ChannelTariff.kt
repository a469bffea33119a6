package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос тарифов, в которые входит канал. Returned unwrapped, so the caller checks
 * [code] itself: 200 carries the tariff ids in [response], any other code an error text in [msg].
 */
data class ChannelTariff(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("response") val response: ChannelTariffResponse
)
