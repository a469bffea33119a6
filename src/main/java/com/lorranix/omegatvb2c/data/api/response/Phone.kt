package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * A Long cannot hold leading zeros or a plus sign in numbers.
 */
data class Phone(
    @c_2("phone")
    val phone: Long
)
