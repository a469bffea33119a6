/*
 * Declares the authentication calls as RxJava Singles: requesting a temporary token for a phone,
 * confirming a numeric code against a token, logging in by hash, reading the profile and checking
 * a token; BaseRepository saves the requestTempToken string as the session access token.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import com.lorranix.omegatvb2c.data.api.response.ProfileInfo
import io.reactivex.Single

interface AuthRepository {
    fun requestTempToken(mobilePhone: Long): Single<String>
    fun confirmAuthCode(authCode: Int, tempToken: String): Single<String>
    fun confirmAuthCodeWithOption(
        authCode: Int,
        tempToken: String,
        mystery: Boolean
    ): Single<String>
    fun loginByHash(mobilePhone: Long, hash: String): Single<String>
    fun getProfileInfo(): Single<ProfileInfo>
    fun checkToken(customerToken: String): Single<CustomerTokenResponse>
}
