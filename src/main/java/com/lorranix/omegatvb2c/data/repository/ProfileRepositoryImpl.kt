/*
 * Fetches the current user's info through authenticateSingle, inherited from BaseRepository, with
 * the request running on the background scheduler. It converts the response into the domain User
 * with toUser.
 */
package com.lorranix.omegatvb2c.data.repository

import app.session.SessionManager2
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.model.toUser
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository
import io.reactivex.Single
import api.ApiService
import schedulers.SchedulerProvider

/**
 * The session manager and auth repository are passed only to BaseRepository; this class uses them
 * solely through authenticateSingle.
 */
class ProfileRepositoryImpl(
        private val apiService: ApiService,
        private val schedulerProvider: SchedulerProvider,
        authRepository: AuthRepository,
        sessionManager: SessionManager2
) : BaseRepository(sessionManager, authRepository), UserProfileRepository {

    override fun getUserInfo(): Single<User> {
        return authenticateSingle(apiService.getUserInfo())
                .subscribeOn(schedulerProvider.backgroundThread())
                .map { it.toUser() }
    }

}
