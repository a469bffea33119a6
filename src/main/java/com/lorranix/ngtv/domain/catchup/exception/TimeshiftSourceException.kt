package com.lorranix.ngtv.domain.catchup.exception

/**
 * The server refused to give a catch-up stream: errorCode and message are the server's own (from
 * its error body), or only a message when the answer could not be used.
 */
class TimeshiftSourceException(
    val errorCode: Int? = null,
    message: String? = null
) : RuntimeException(message)
