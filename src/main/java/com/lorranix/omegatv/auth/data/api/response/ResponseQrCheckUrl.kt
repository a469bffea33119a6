/*
 * Gson-mapped reply that supplies a QR check link, with timing and QR image data in a nested
 * Result. isError and serverCheckQrException share one rule: a blank link is a failure even under
 * status "ok".
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseQrCheckUrl {

    @Expose
    @SerializedName("status")
    private val status: String? = null

    @Expose
    @SerializedName("code")
    private val code: Int? = null

    @Expose
    @SerializedName("message")
    private val message: String? = null

    @Expose
    @SerializedName("result")
    val result: Result = Result()

    fun isError(): Boolean {
        // Status "ok" with link "" counts as an error; any other status, such as "wait", is always
        // an error.
        return if (status == "ok") {
            result.link.isNullOrBlank()
        } else {
            true
        }
    }

    fun serverCheckQrException(): ServerCheckQrException {
        val checkLink = result.link
        // A blank link is reported as code -1 before the server's code and message are used.
        if (checkLink.isNullOrBlank()) {
            return ServerCheckQrException(-1, "checkLink is empty")
        }
        return ServerCheckQrException(code, message)
    }

    class Result {
        @Expose
        @SerializedName("link")
        val link: String = ""

        /**
         * When these keys are absent, time keeps the moment this Result was created and the
         * timeout stays 60 seconds.
         */
        @Expose
        @SerializedName("time")
        val time: Long = System.currentTimeMillis()

        @Expose
        @SerializedName("timeout")
        val timeOutSec: Long = 60

        @Expose
        @SerializedName("qr_code")
        var qrUniq: String? = null
            private set

        @Expose
        @SerializedName("qr_png")
        var qrPng: String? = null
            private set

    }

    /**
     * The exception message is msg, and code may be null.
     */
    class ServerCheckQrException(val code: Int?, val msg: String?) : Exception(msg)

}
