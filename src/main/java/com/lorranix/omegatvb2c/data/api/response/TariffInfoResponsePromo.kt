/*
 * Gson model of a promotion that pairs a "tarif_info" list of TariffInfoResponse entries with a
 * promo name and day count.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class TariffInfoResponsePromo(
    @SerializedName("tarif_info") val list: List<TariffInfoResponse>,
    @SerializedName("promo_action_name") val promoActionName: String,
    @SerializedName("days") val daysPromo: Int
)
