/*
 * Declares user calls: sending an auth code to a phone, verifying it with a temp token, fetching
 * raw user info and deactivating a device by uniq.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import io.reactivex.Completable
import io.reactivex.Single

interface UserRepository {

    fun sendAuthCode(mobilePhone: Long): Single<String>
    fun verifyAuthCode(authCode: Int, tempToken: String): Single<String>

    fun getUserInfo(): Single<UserInfoResponse>
    fun deactivateDevice(uniq: String): Completable
}
