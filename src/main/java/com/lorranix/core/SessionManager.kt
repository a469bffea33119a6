/*
 * Keeps the current Session in memory, tells registered SessionListener objects when a session is
 * set, refreshed or cleared, and runs a one-shot timer for each session. Setting a non-null
 * session logs its user id, stores it, restarts the timer and notifies listeners. When the timer
 * fires, listeners hear onSessionRefreshed only if the session then reports itself expired.
 * clearSession notifies listeners before it drops the session.
 */
package com.lorranix.core

import com.lorranix.debuglogger.LoggerManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import prefs.PreferenceValue
import prefs.PreferencesStore
import app.provider.Session
import schedulers.SchedulerProvider
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SessionManager(
    private val authConfig: AuthConfig,
    private val schedulerProvider: SchedulerProvider,
    preferenceStore: PreferencesStore,
) {

    private val sessionPreference: PreferenceValue<Session> =
        PreferenceValue(preferenceStore, Session.SessionSerializer(), TAG)

    /**
     * A plain list: adding the same listener twice calls it twice, and one removal drops only one
     * entry.
     */
    private val listeners = ArrayList<SessionListener>()

    private var tokenExpirationSubscription: Disposable? = null

    fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    @get:JvmName("currentSession")
    var session: Session? = null
        set(value) {
            if (value != null) {
                LoggerManager.persistValue(value.userId)
                field = value
                onSessionChanged(value)
                setTokenExpirationAlarm()
                for (listener in listeners) {
                    listener.onSessionSet(value)
                }
            } else {
                // A null value only replaces the field: no listener is called and the pending
                // timer stays; when it fires, notifySessionValid sees null and does nothing.
                field = value
            }
        }

    /** The current session, for the callers that ask for it as a call. */
    fun getSession(): Session? = session

    fun isSessionExpired(): Boolean {
        val session = session
        return session != null && !session.isExpired
    }

    private fun setTokenExpirationAlarm() {
        val session = session
        if (session != null &&
            session.sessionTimeoutSeconds > 0 && !authConfig.alwaysPromo
        ) {
            // Disposing the previous timer keeps at most one pending. A timeout of 0 or less, or
            // alwaysPromo, skips this step and leaves any earlier timer running.
            tokenExpirationSubscription?.dispose()
            tokenExpirationSubscription =
                Observable.timer(
                    session.sessionTimeoutSeconds.toLong(), TimeUnit.SECONDS, schedulerProvider.single()
                ).subscribe { v -> notifySessionValid() }
        }
    }

    private fun notifySessionValid() {
        val session = session
        if (session != null && session.isExpired) {
            for (listener in listeners) {
                listener.onSessionRefreshed (session)
            }
        }
    }

    private fun onSessionChanged(newSession: Session) {
    }

    fun clearSession() {
        // Listeners receive the session still in place, which is null if none was set.
        for (listener in listeners) {
            listener.onSessionCleared(session)
        }
        session = null
    }

    interface SessionListener {
        fun onSessionSet(session: Session)
        fun onSessionCleared(session: Session?)
        fun onSessionRefreshed(session: Session)
    }

    companion object {
        private const val TAG = "Session"
    }
}
