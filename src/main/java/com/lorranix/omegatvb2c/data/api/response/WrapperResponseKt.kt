/*
 * Turns an envelope into RxJava results: a completed Completable on success, otherwise an error
 * built from the code and msg.
 */
@file:JvmName("WrapperResponseKt")

package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import io.reactivex.Completable

fun WrapperResponse<*>.toCompletable(): Completable {
    return if (isSuccessful) {
        Completable.complete()
    } else {
        // This branch is also taken for code 200 when the result is null.
        Completable.error(ServerInternalError(code, msg))
    }
}

fun WrapperResponse<*>.toServerInternalError(): ServerInternalError = ServerInternalError(code, msg)
