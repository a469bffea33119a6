package com.lorranix.omegatvb2c.data

import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import com.lorranix.omegatvb2c.data.api.response.toServerInternalError

import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Strips the WrapperResponse envelope with toResponseData, leaving only the result.
 */
fun <T> Single<WrapperResponse<T>>.unwrapResponse(): Single<T> =
    Single.wrap<T>(this.compose(toResponseData()))

/**
 * Мапим ответ на запрос.
 * Если ошибка, то выкидываем ошибку из [toServerInternalError].
 * Иначе возвращаем результат в onSuccess
 */
fun <T> toResponseData(): SingleTransformer<WrapperResponse<T>, T> =
    SingleTransformer { upstream ->
        upstream.map {
            if (it.isSuccessful) {
                // A successful wrapper whose result is null throws NullPointerException here.
                it.result!!
            } else {
                throw it.toServerInternalError()
            }
        }
    }
