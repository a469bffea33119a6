/*
 * Holds an order id, amount and payment method, mapped by Gson from snake_case JSON keys;
 * paymentType is private, so only Gson reads it.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import com.google.gson.annotations.SerializedName
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType

data class PaymentOrderInfo(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("payment_type")
    private val paymentType: PaymentMethodType,
)
