package com.lorranix.ngtv.api.timeshift.response

import s6.c_2

/**
 * Error object read from the "error" key of a timeshift response.
 */
data class ErrorResponse(
    @c_2("code")
    val errorCode: Int,
    @c_2("msg")
    val message: String
)
