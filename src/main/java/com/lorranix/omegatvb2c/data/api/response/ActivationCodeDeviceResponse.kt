/*
 * Gson model pairing a device activation code with its numeric customer ID.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ActivationCodeDeviceResponse(

        @SerializedName("code")
        val code: String,
        @SerializedName("customer_id")
        val customerId: Int

)
