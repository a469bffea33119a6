@file:JvmName("WrapperResponseKt")

package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import gc.a_2

/**
 * A 200 code with no result still fails, carrying that code and msg.
 */
fun WrapperResponse<*>.toCompletable(): a_2 {
    return if (isSuccessful) {
        a_2.f()
    } else {
        a_2.l(ServerInternalError(code, msg))
    }
}

fun WrapperResponse<*>.toServerInternalError(): ServerInternalError = ServerInternalError(code, msg)
