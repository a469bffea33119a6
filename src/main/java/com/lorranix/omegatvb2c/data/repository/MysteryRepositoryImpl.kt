/*
 * Implements UserRepository over the service imported as NetworkModule. sendAuthCode returns a
 * temp id from a phone sign-in, and verifyAuthCode exchanges a code plus a temp token for a token.
 * Every call runs on the background scheduler and passes through unwrapResponse before any
 * mapping. Callers therefore receive plain values or a failed stream.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.unwrapResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.domain.repositories.UserRepository
import io.reactivex.Completable
import io.reactivex.Single
import api.MysteryService as NetworkModule
import schedulers.SchedulerProvider

class MysteryRepositoryImpl(
    private val mysteryService: NetworkModule,
    private val rxSchedulerProvider: SchedulerProvider
) : UserRepository {

    override fun verifyAuthCode(authCode: Int, tempToken: String): Single<String> {
        return mysteryService.activate(authCode, tempToken)
            .subscribeOn(rxSchedulerProvider.backgroundThread())
            .unwrapResponse()
            .map { it.token }
    }

    /**
     * Emits the tempId field of the unwrapped sign-in response, not a code.
     */
    override fun sendAuthCode(mobilePhone: Long): Single<String> {
        return mysteryService.signIn(mobilePhone)
            .subscribeOn(rxSchedulerProvider.backgroundThread())
            .unwrapResponse()
            .map { it.tempId }
    }

    override fun deactivateDevice(uniq: String): Completable {
        // Unwrapped so a server error fails it, then ignoreElement discards the body.
        return mysteryService.deactivateDevice(uniq)
            .subscribeOn(rxSchedulerProvider.backgroundThread())
            .unwrapResponse()
            .ignoreElement()
    }

    /**
     * Returns the unwrapped body unchanged, so the result type is the raw UserInfoResponse.
     */
    override fun getUserInfo(): Single<UserInfoResponse> {
        return mysteryService.getUserInfo()
            .subscribeOn(rxSchedulerProvider.backgroundThread())
            .unwrapResponse()
    }

}
