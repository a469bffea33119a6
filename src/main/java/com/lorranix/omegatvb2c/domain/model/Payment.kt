package com.lorranix.omegatvb2c.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на проверку платежа по номеру заказа. Returned unwrapped: [code] 200 means [response]
 * holds the final payment result; the 4xxx codes are server errors.
 */
data class Payment(
    @SerializedName("code") val code: Int,
    @SerializedName("response") val response: PaymentResponse
)
