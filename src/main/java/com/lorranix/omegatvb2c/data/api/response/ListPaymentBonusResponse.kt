/*
 * Wraps the "bonuses" JSON array as a list of PaymentBonusResponse items.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ListPaymentBonusResponse(
    @SerializedName("bonuses")
    val bonuses: List<PaymentBonusResponse>
)
