/*
 * Gson model holding one balance value, read from JSON as a Float.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class BalanceResponse(

        @SerializedName("balance")
        val balance: Float

)
