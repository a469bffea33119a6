package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * The text is stored as message under key "msg"; the nested customerTokenRes is non-null.
 */
data class CustomerTokenResponse(@c_2("code") val code : Int,
                                 @c_2("msg") val message : String,
                                 @c_2("response") val customerTokenRes: CustomerTokenRes)
