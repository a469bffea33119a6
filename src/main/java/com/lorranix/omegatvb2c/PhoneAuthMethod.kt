/*
 * Runs a phone login in two steps: a receiveAuthCodeHash call stores the returned temp id and
 * phone, then one of the sendAuthCode calls posts the code with that temp id and saves a
 * B2CSession holding the returned token, the stored phone and the current time. Each chain turns
 * its Single into a Completable, so callers learn only success or failure. The two OldMystery
 * methods go through the user repository instead of the auth repository. mockLogin skips the code
 * step and saves a session for the given phone directly.
 */
package com.lorranix.omegatvb2c

import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import com.lorranix.omegatvb2c.data.api.response.ProfileInfo
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.UserRepository
import com.lorranix.omegatvb2c.domain.session.B2CSession
import io.reactivex.Completable
import io.reactivex.Single
import app.session.SessionManager2

class PhoneAuthMethod(
    private val mysteryRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager2
) {
    // Id received when the code was requested; sent back together with the code
    private var tempId: String = "tempID"
    /**
     * Stays 0 until a receive call succeeds, so a send call made before that saves a session with
     * phone 0 and the initial tempId.
     */
    private var phone: Long = 0L

    private fun saveSession(accessToken: String, phone: Long) {
        // The timestamp is taken when the token arrives, not when the code was requested.
        val session = B2CSession(phone, accessToken, System.currentTimeMillis())
        sessionManager.saveSession(session)
    }

    fun clearSession() {
        sessionManager.clearSession()
    }

    fun sendAuthCode(code: Int): Completable {
        return authRepository.confirmAuthCode(code, tempId)
            .doOnSuccess { saveSession(it, this.phone) }
            .flatMapCompletable { Completable.complete() }
    }

    fun sendAuthCodeOldMystery(code: Int): Completable {
        return mysteryRepository.verifyAuthCode(code, tempId)
            .doOnSuccess { saveSession(it, this.phone) }
            .flatMapCompletable { Completable.complete() }
    }

    fun sendAuthCodeWithMystery(code: Int, mystery: Boolean): Completable {
        return authRepository.confirmAuthCodeWithOption(code, tempId, mystery)
            .doOnSuccess { saveSession(it, this.phone) }
            .flatMapCompletable { Completable.complete() }
    }

    fun checkToken(customerToken: String): Single<CustomerTokenResponse> =
        authRepository.checkToken(customerToken)

    /**
     * Single.just takes its value eagerly, so hasSession is read when this method is called, not
     * on each subscription.
     */
    fun hasActiveSession(): Single<Boolean> = Single.just(sessionManager.hasSession())

    fun mockLogin(mockPhone: Long): Completable =
        authRepository.requestTempToken(mockPhone)
            .doOnSuccess { saveSession(it, mockPhone) }
            .ignoreElement()

    fun getProfileInfo(): Single<ProfileInfo> = authRepository.getProfileInfo()

    fun receiveAuthCodeHash(phone: Long, hash: String): Completable =
        authRepository.loginByHash(phone, hash)
            .doOnSuccess {
                tempId = it
                this.phone = phone
            }
            .flatMapCompletable { Completable.complete() }

    fun receiveAuthCodeHashOldMystery(phone: Long, hash: String): Completable =
        mysteryRepository.sendAuthCode(phone).doOnSuccess {
            tempId = it
            this.phone = phone
        }.flatMapCompletable { Completable.complete() }
}
