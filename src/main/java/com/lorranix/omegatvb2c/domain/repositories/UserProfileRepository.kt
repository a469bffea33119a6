/*
 * Declares one call that emits the current User as a Single.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.User
import io.reactivex.Single

interface UserProfileRepository {
    fun getUserInfo(): Single<User>
}
