package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Holds two icon variants, sd and uhd, both non-null Strings.
 */
data class IconSetResponse(@c_2("sd")
                           val sd: String,
                           @c_2("uhd")
                           val uhd: String)
