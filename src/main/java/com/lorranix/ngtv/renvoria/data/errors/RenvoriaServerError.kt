package com.lorranix.ngtv.renvoria.data.errors

/**
 * The Renvoria server answered without an "ok" status (or the API is unavailable): the server's
 * message and its numeric code, when it sent one.
 */
class RenvoriaServerError(
    message: String?,
    val code: Int? = null
) : RuntimeException(message)
