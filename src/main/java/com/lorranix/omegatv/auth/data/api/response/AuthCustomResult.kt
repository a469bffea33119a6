package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the partner's custom authorization: result is "success" when the device is accepted.
 */
data class AuthCustomResult(
    @SerializedName("result")
    val result: String?
) {
    val isSuccess: Boolean
        get() = result == "success"
}
