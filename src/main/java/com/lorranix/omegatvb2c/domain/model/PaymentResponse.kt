package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Платеж
 */
data class PaymentResponse(
    @SerializedName("payment_result") val paymentResult: String,
    @SerializedName("payment_amount") val paymentAmount: Float,
    @SerializedName("reauth") val reauth: String,
    @SerializedName("prev_tariff_id") val prevTariffId: Int
)
