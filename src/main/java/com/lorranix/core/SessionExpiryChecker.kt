/*
 * Clears the SessionManager's session when it is missing, expired or older than twelve hours, and
 * reports whether it cleared it.
 */
package com.lorranix.core

import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class SessionExpiryChecker(
    private val sessionManager: com.lorranix.core.SessionManager,
    private val schedulerProvider: SchedulerProvider,
) {

    companion object {
        private var expiryCheckDisabled = false

    }

    fun expireSessionIfNeeded(): Boolean {
        // isSessionExpired() is true only for a present, unexpired session, so this starts true
        // when there is no session or it has expired.
        var expireSession =
            !sessionManager.isSessionExpired()
        if (!expireSession) {
            val session = sessionManager.session
            val sessionAge = session!!.getAgeSeconds()
            // Twelve hours is 43200 seconds, so a session aged 43201 seconds is cleared.
            expireSession = sessionAge > TimeUnit.HOURS.toSeconds(12)
        }
        if (expireSession && !expiryCheckDisabled) {
            sessionManager.clearSession()
            return true
        } else {
            return false
        }
    }

}
