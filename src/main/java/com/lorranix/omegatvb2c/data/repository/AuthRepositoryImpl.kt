/*
 * Wraps authentication service calls as Singles whose network work runs on the background
 * scheduler. Most methods pass the response through unwrapResponse and then map the body to one
 * string, such as a token or a temp id. getProfileInfo and checkToken return the service Single
 * with no unwrapping. requestTempToken chains checkin into confirmAuthCode, so it emits a token
 * only after both requests succeed.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.unwrapResponse
import com.lorranix.omegatvb2c.data.api.response.AuthCodeResponse
import com.lorranix.omegatvb2c.data.api.response.AuthInResponse
import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import com.lorranix.omegatvb2c.data.api.response.ProfileInfo
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import io.reactivex.Single
import api.AuthB2CService
import schedulers.SchedulerProvider

class AuthRepositoryImpl(
        private val authB2CService: AuthB2CService,
        private val rxSchedulerProvider: SchedulerProvider
) : AuthRepository {

    /**
     * subscribeOn moves the subscription, and so the activate request, onto the background thread.
     * The unwrapped AuthCodeResponse is then reduced to its token.
     */
    override fun confirmAuthCode(authCode: Int, tempToken: String): Single<String> {
        return authB2CService.activate(authCode, tempToken)
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .unwrapResponse()
                .map(AuthCodeResponse::token)
    }

    /**
     * Emits only the tempId field of the unwrapped sign-in response.
     */
    override fun loginByHash(mobilePhone: Long, hash: String): Single<String> {
        return authB2CService.signInHash(mobilePhone, hash)
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .unwrapResponse()
                .map(AuthInResponse::tempId)
    }


    override fun getProfileInfo(): Single<ProfileInfo> {
        return authB2CService.profileInfo().subscribeOn(rxSchedulerProvider.backgroundThread())
    }

    override fun checkToken(token: String): Single<CustomerTokenResponse> {
        return authB2CService.checkToken(token).subscribeOn(rxSchedulerProvider.backgroundThread())
    }

    /**
     * Follows the same flow as confirmAuthCode, but also forwards the mystery flag to
     * activateWithMystery.
     */
    override fun confirmAuthCodeWithOption(
            authCode: Int,
            tempToken: String,
            mystery: Boolean
    ): Single<String> {
        return authB2CService.activateWithMystery(authCode, tempToken, mystery)
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .unwrapResponse()
                .map { it.token }
    }

    // Checks in by phone, then confirms the returned code to obtain a token
    override fun requestTempToken(mobilePhone: Long): Single<String> {
        return authB2CService.checkin(mobilePhone)
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .unwrapResponse()
                .flatMap {
                    // The checkin code is converted to Int before it is confirmed. An exception
                    // from that conversion, or an error from the second request, fails the
                    // returned Single.
                    confirmAuthCode(
                            it.code.toInt(),
                            it.tempId
                    )
                }
    }


}
