/*
 * Gson model of a JSON object whose "subscribes" array holds SubscriptionResponse entries.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class SubscriptionListResponse (
    @SerializedName("subscribes") val subscribes:List<SubscriptionResponse>
)
