/*
 * Parses the server's status, code, message and result envelope and turns it into RxJava results.
 * On success the result is unwrapped; any other outcome becomes a RenvoriaServerError built from
 * the message and code.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.ngtv.renvoria.data.errors.RenvoriaServerError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer

class WrapperResponse<T> {
    @SerializedName("code")
    @Expose
    var code: Int? = null
        /**
         * The setter is private, so only Gson's reflection fills this field.
         */
        private set
    @SerializedName("message")
    @Expose
    var msgError: String? = null
        private set
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("result")
    @Expose
    var result: T? = null
        private set

    val isSuccessful: Boolean
        get() = this.status != null && this.status!!.contains("ok") && this.result != null

    val isError: Boolean
        get() = !isSuccessful
}

/**
 * Does the same unwrapping as toResponseData, offered as an extension on the Single.
 */
fun <T> Single<WrapperResponse<T>>.convertToSuccess(): Single<T> = Single.wrap<T>(compose(toResponseData()))

fun <T> Single<WrapperResponse<T>>.responseCompletable(): Completable =
        flatMapCompletable { it.toCompletable() }

fun WrapperResponse<*>.toCompletable(): Completable {
    if (isSuccessful) {
        return Completable.complete()
    }
    return Completable.error(RenvoriaServerError(msgError, code))
}

fun WrapperResponse<*>.toRenvoriaServerError(): RenvoriaServerError {
    return RenvoriaServerError(msgError, code)
}

/**
 * Unwraps result, or fails the Single with RenvoriaServerError carrying the server message and
 * code.
 */
fun <T> toResponseData(): SingleTransformer<WrapperResponse<T>, T> = SingleTransformer { observable ->
    observable.map { response ->
        if (!response.isSuccessful) {
            // Throwing inside map makes RxJava deliver this error through onError instead of
            // emitting a value.
            throw response.toRenvoriaServerError()
        }
        return@map checkNotNull(response.result) // см. isSuccessful
    }
}
