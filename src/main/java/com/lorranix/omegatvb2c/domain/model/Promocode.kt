package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на активацию промокода. Returned unwrapped: [code] 200 means [response] holds the applied
 * voucher; any other code is an error described by [msg].
 */
data class Promocode(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("response") val response: Voucher
) {

    /**
     * Начисление по промокоду.
     * @property value сумма, зачисленная на счёт
     * @property onehrn промокод включил акцию «первый месяц за 1 грн» instead of adding money
     */
    data class Voucher(
        @SerializedName("value") val value: Float,
        @SerializedName("onehrn") val onehrn: Boolean
    )
}
