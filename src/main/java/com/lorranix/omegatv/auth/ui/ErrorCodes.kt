package com.lorranix.omegatv.auth.ui

/**
 * Codes shown for failures that happen on the device rather than on the auth server; they are
 * kept apart from the server's own codes.
 */
object ErrorCodes {
    private const val UNKNOWN_ERROR = 900
    private const val PARSE_ERROR = 901
    private const val CONNECTION_ERROR = 902
    private const val UNKNOWN_HOST = 903

    fun unknownErrorCode(): Int = UNKNOWN_ERROR

    fun parseErrorCode(): Int = PARSE_ERROR

    fun connectionErrorCode(): Int = CONNECTION_ERROR

    fun unknownHostCode(): Int = UNKNOWN_HOST
}
