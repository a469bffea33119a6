/*
 * Gson maps a profile reply: code and msg strings, with the payload nested as ProfileInfoResponse.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class ProfileInfo(
        @SerializedName("code")
        val code: String,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("response")
        val response: ProfileInfoResponse
)
