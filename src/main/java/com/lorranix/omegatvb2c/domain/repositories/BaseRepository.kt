/*
 * Gives repositories a wrapper that runs a Single of wrapped server responses and unwraps it to
 * its payload. On a ServerInternalError with status 4011 or 4000, it requests a new token for the
 * stored session's phone and saves it as a fresh session. It then resubscribes the original
 * request. Subclasses pass their request Single to authenticateSingle; the private methods are the
 * steps of that recovery path.
 */
package com.lorranix.omegatvb2c.domain.repositories

import app.session.SessionManager2
import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.data.unwrapResponse as convertToSuccess
import com.lorranix.omegatvb2c.domain.session.B2CSession
import io.reactivex.Single

open class BaseRepository(
    private val sessionManager: SessionManager2,
    private val authRepository: AuthRepository
) {

    private fun saveSession(phone: Long, accessToken: String) {
        val session = B2CSession(
            phone = phone,
            accessToken = accessToken,
            createdAt = System.currentTimeMillis()
        )
        sessionManager.saveSession(session)
    }

    private fun <T> handleError(
        throwable: Throwable,
        resumeSingle: Single<WrapperResponse<T>>
    ): Single<WrapperResponse<T>> = when (throwable) {
        is ServerInternalError -> when (throwable.statusCode) {
            // Server status codes after which a new token is requested and the call is retried
            4011, 4000 -> {
                refreshToken(resumeSingle)
            }
            else -> Single.error(throwable)
        }
        else -> Single.error(throwable)
    }

    private fun <T> refreshToken(
        toBeResumed: Single<WrapperResponse<T>>
    ): Single<WrapperResponse<T>> {
        // This throws if no session is stored, so a refresh needs a user who is already logged in.
        val session = sessionManager.getSession()!!

        val phone = session.phone

        return authRepository
            .requestTempToken(phone)
            .doOnSuccess {
                saveSession(phone, it)
            }
            .flatMap {
                // This resubscribes the same request Single, so the call is sent again after the
                // new session has been saved.
                toBeResumed
            }
    }

    /**
     * The retried Single passes through convertToSuccess but not through handleError again. A
     * second 4011 after the refresh therefore fails instead of refreshing in a loop.
     */
    fun <T> authenticateSingle(
        single: Single<WrapperResponse<T>>
    ): Single<T> = single
        .convertToSuccess()
        .onErrorResumeNext { throwable ->
            handleError(throwable, single).convertToSuccess()
        }
}
