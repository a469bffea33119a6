/*
 * Gson model pairing a Float balance with an integer day count.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class BalanceWirhDaysResponse(

        @SerializedName("balance")
        val balance: Float,
        @SerializedName("days")
        val days: Int

)
