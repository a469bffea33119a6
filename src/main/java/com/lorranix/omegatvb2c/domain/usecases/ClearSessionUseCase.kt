package com.lorranix.omegatvb2c.domain.usecases

import gc.a_2
import app.session.SessionManager2

class ClearSessionUseCase(
    private val sessionManager: SessionManager2
) {
    /**
     * The getter builds a new instance on every read of this property.
     */
    val clearSessionCompletable: a_2
        get() = a_2.m {
            sessionManager.clearCurrentSession()
        }


}
