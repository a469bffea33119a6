/*
 * Gson fills this reply for a timeshift request, and every field can be null when the JSON omits
 * it. isSuccessful treats the reply as usable only when no error object came back and a "link"
 * value is present.
 */
package com.lorranix.ngtv.api.timeshift.response

import com.google.gson.annotations.SerializedName

data class TimeshiftResponse(
    @SerializedName("start")
    val start: Long?,
    @SerializedName("link")
    val sourceUrl: String?,
    @SerializedName("m3u8")
    val m3u8: String?,
    @SerializedName("offset")
    val offset: Long?,
    @SerializedName("error")
    val error: ErrorResponse?
) {
    fun isSuccessful(): Boolean {
        return error == null && sourceUrl != null
    }

    companion object {
        /**
         * Passes isSuccessful because it has a link and no error, even though start is null and
         * m3u8 is empty.
         */
        val MOCK = TimeshiftResponse(
            null,
            "https://stream.example/hls/stream.m3u8",
            "",
            0,
            null
        )
    }
}
