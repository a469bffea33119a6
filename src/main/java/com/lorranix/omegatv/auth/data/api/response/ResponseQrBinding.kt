/*
 * Gson-mapped reply to a QR binding poll, reduced to three status checks plus conversion of its
 * code and message into the shared QR exception.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseQrBinding {

    @Expose
    @SerializedName("status")
    private val status: String? = null

    @Expose
    @SerializedName("code")
    private val code: Int? = null

    @Expose
    @SerializedName("message")
    private val message: String? = null

    /**
     * A null or unknown status makes isSuccessful, isError and isWait all false, so callers need a
     * separate path for that case.
     */
    fun isSuccessful(): Boolean {
        return status == "ok"
    }

    fun isError(): Boolean {
        return status == "error"
    }

    fun isWait(): Boolean {
        return status == "wait"
    }

    /**
     * Code and message stay null when the server omitted them.
     */
    fun serverCheckQrException(): ResponseQrCheckUrl.ServerCheckQrException {
        return ResponseQrCheckUrl.ServerCheckQrException(code, message)
    }

}
