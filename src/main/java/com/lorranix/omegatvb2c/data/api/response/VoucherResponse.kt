/*
 * Holds a voucher reply: the resulting balance and the voucher value.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class VoucherResponse(
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("value")
    val value: Float
)
