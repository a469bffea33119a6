/*
 * Gson model: the JSON key tempid fills tempId, and code is read as a Long.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class AuthCheckinResponse(

        @SerializedName("tempid")
        val tempId: String,
        @SerializedName("code")
        val code: Long

)
