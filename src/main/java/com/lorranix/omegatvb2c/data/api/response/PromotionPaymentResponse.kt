/*
 * Reads the single JSON flag first_payment_one_hryvnia into a Boolean.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class PromotionPaymentResponse(
    @SerializedName("first_payment_one_hryvnia")
    val firstPaymentOneHryvnia: Boolean
)
