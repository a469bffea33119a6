/*
 * Envelope that Gson fills from code, msg and response; both flags judge it by code, with 200
 * meaning success.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

class WrapperResponse<T> {

    @SerializedName("code")
    var code: Int = 0
        private set
    @SerializedName("msg")
    val msg: String = ""

    @SerializedName("response")
    var result: T? = null
        private set

    val isError: Boolean
        get() = code != 200

    /**
     * Code 200 with a null result is neither an error nor successful.
     */
    val isSuccessful: Boolean
        get() = code == 200 && result != null
}
