package com.lorranix.omegatvb2c.domain.usecases

import io.reactivex.Completable
import app.session.SessionManager2

class ClearSessionUseCase(
    private val sessionManager: SessionManager2
) {
    /**
     * The getter builds a new instance on every read of this property.
     */
    val clearSessionCompletable: Completable
        get() = Completable.fromAction {
            sessionManager.clearSession()
        }


    /** Callers that read the completable through a call: a new instance each time. */
    fun clearSessionCompletable(): Completable = clearSessionCompletable

    /** The log-out of the home menu's profile screen: clears the stored session. */
    fun logOut(): Completable = clearSessionCompletable
}
