package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * All three fields are non-null Strings with no defaults, so each must be supplied.
 */
data class CheckoutUrlResponse(@c_2("url") val url: String,
                               @c_2("data") val data: String,
                               @c_2("signature") val signature: String)
