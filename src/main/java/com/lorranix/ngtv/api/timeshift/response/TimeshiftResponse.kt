package com.lorranix.ngtv.api.timeshift.response

import s6.c_2

data class TimeshiftResponse(
    @c_2("start")
    val start: Long?,
    @c_2("link")
    val sourceUrl: String?,
    @c_2("m3u8")
    val m3u8: String?,
    @c_2("offset")
    val offset: Long?,
    @c_2("error")
    val error: ErrorResponse?
) {
    /**
     * True only with no error and a non-null link. Start, m3u8 and offset are never checked.
     */
    fun isSuccessful(): Boolean {
        return error == null && sourceUrl != null
    }

    companion object {
        /**
         * Passes isSuccessful despite the empty m3u8, since only link and error are checked.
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
