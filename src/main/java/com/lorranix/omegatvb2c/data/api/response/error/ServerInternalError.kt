/*
 * Exception that carries a server status code and message; Gson can fill its fields from the JSON
 * keys code and msg.
 */
package com.lorranix.omegatvb2c.data.api.response.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServerInternalError : RuntimeException {

    @SerializedName("code")
    @Expose
    var statusCode: Int?

    @SerializedName("msg")
    @Expose
    var messageError: String?

    constructor(statusCode: Int?) {
        this.statusCode = statusCode
        messageError = null
    }

    /**
     * The text is stored only in messageError, so the inherited Throwable message stays null.
     */
    constructor(statusCode: Int?, message: String?) {
        this.statusCode = statusCode
        messageError = message
    }
}
