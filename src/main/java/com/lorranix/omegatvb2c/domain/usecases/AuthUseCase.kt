/*
 * Declares a use case holding an auth repository and session manager, with no body.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import app.session.SessionManager2

class AuthUseCase(private val authRepository: AuthRepository,private val b2cSessionManager: SessionManager2)
