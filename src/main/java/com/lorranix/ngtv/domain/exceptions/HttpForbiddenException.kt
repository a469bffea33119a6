package com.lorranix.ngtv.domain.exceptions

/**
 * The server answered a playlist, guide or catalogue request with HTTP 403 (a playlist 422 is
 * mapped here too). It is never retried: the playlist and guide managers open the forbidden screen
 * and the Mediateka dialog offers re-authentication instead.
 */
class HttpForbiddenException : RuntimeException("HTTP 403 Forbidden")
