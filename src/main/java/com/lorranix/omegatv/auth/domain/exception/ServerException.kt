package com.lorranix.omegatv.auth.domain.exception

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer

/**
 * The auth server refused the request; serverError holds what it said.
 */
class ServerException(val serverError: ServerError) : Exception(serverError.message) {

    constructor(answer: ApiAnswer) : this(ServerError.from(answer))

    val code: Int
        get() = serverError.code

    override fun toString(): String = "ServerException(code=$code, message=$message)"
}
