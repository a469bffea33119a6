package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * response is nullable, so callers must check it before use. code and message are always non-null.
 */
data class PromoActionResponse(
    @c_2("code")
    val code: Int,
    @c_2("message")
    val message: String,
    @c_2("response")
    val response: TariffInfoResponsePromo?
)
