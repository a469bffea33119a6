package com.lorranix.omegatvb2c.data

import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import com.lorranix.omegatvb2c.data.api.response.toServerInternalError

import gc.t_2
import gc.y_2

/**
 * Strips the WrapperResponse envelope with toResponseData, leaving only the result.
 */
fun <T> t_2<WrapperResponse<T>>.unwrapResponse(): t_2<T> =
    t_2.T<T>(this.f(toResponseData()))

/**
 * Мапим ответ на запрос.
 * Если ошибка, то выкидываем ошибку из [toServerInternalError].
 * Иначе возвращаем результат в onSuccess
 */
fun <T> toResponseData(): y_2<WrapperResponse<T>, T> =
    y_2 { upstream ->
        upstream.A {
            if (it.isSuccessful) {
                // A successful wrapper whose result is null throws NullPointerException here.
                it.result!!
            } else {
                throw it.toServerInternalError()
            }
        }
    }
