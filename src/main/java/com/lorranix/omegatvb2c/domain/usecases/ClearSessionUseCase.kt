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


}
