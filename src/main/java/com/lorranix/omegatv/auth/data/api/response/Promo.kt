/*
 * Gson-mapped promo details: days left, a promo interval, a company read from the "message" key,
 * and a display type compared against the companion constants.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class Promo {
    @SerializedName("expired")
    var daysLeft: Int = 0

    @SerializedName("promo_add_interval")
    var timePromo: Int = 0

    @SerializedName("message")
    var company: Company? = null

    /**
     * Falls back to [TYPE_BIG] when no type was received.
     */
    @SerializedName("type")
    var type: String? = null
        get() = field ?: TYPE_BIG

    /**
     * Known values of type; a missing type reads as TYPE_BIG.
     */
    companion object {
        val TYPE_BIG = "big"
        val TYPE_SMALL = "small"
        val TYPE_PAUSED = "paused"
    }
}
