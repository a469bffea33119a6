/*
 * Reports subscription status: the JSON status flag becomes isExistSubscription, beside separate
 * liqpay and platon records of one shared type.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class StatusSubscriptionResponse(
    @SerializedName("status")
    val isExistSubscription: Boolean,
    @SerializedName("liqpay")
    val liqpaySubscription: SubscriptionResponse,
    @SerializedName("platon")
    val platonSubscription: SubscriptionResponse
)
