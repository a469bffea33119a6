package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Property names keep the snake_case keys, matching the strings passed to c_2.
 */
data class CustomerTokenRes(@c_2("billing_token") val billing_token : String,
                            @c_2("phone") val phone : String)
