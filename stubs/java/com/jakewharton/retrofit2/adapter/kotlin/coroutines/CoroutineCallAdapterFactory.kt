/*
 * Stand-in for com.jakewharton.retrofit:retrofit2-kotlin-coroutines-adapter, which no registry here
 * serves. Adapts a Retrofit call whose method returns Deferred<T> (body) or Deferred<Response<T>>;
 * any other return type is left to the next factory.
 */
package com.jakewharton.retrofit2.adapter.kotlin.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CoroutineCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        val inner = getParameterUpperBound(0, returnType)
        return if (getRawType(inner) == Response::class.java && inner is ParameterizedType) {
            ResponseAdapter<Any>(getParameterUpperBound(0, inner))
        } else {
            BodyAdapter<Any>(inner)
        }
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) deferred.complete(body)
                    else deferred.completeExceptionally(HttpException(response))
                }
            })
            return deferred
        }
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }
}
