/*
 * Predicate that reports whether the given user has the device with this uniq bound.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.User

class BoundDeviceFilter(val uniq: String) : Function1<User, Boolean> {
    override fun invoke(user: User): Boolean {
        return user.isBoundDevice(uniq)
    }
}
