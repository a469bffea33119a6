/*
 * Turns authentication outcomes into app-wide state and dispatcher callbacks. Each session handler
 * maps the TVSession into a Session via SessionMapper, stores it in the SessionManager and tags
 * analytics with the device uniq. Only then does it signal the dispatcher, so a listener reacting
 * to the signal already sees the new session. The handlers differ only in which dispatcher
 * callback they fire, and the error handlers just forward the throwable.
 */
package com.lorranix.omegatv.auth.ui

import androidx.lifecycle.ViewModel
import app.auth.identity.SystemInfoProvider
import analytics2.AnalyticsManager
import com.lorranix.core.AuthConfig
import com.lorranix.core.ErrorCallback
import com.lorranix.core.SessionManager
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.domain.model.TVSession

class AuthPresenter(
    private val sessionManager: SessionManager,
    private val userAgentProvider: SystemInfoProvider,
    private val authConfig: AuthConfig,
    private val analyticsManager: AnalyticsManager,
    private val authDatabase: AuthDatabase
) : ViewModel(), AuthView {

    /**
     * Must be assigned before any callback runs, since the first access otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appAuthDispatcher: ErrorCallback

    override fun onFailure(throwable: Throwable) {
        appAuthDispatcher.onRetryError(throwable)
    }

    override fun onNetworkError(throwable: Throwable) {
        appAuthDispatcher.onError2(throwable)
    }

    override fun onSessionRejected(tvSession: TVSession) {
        // Session mapping may block on a database read when the device uniq has eight characters,
        // so this handler can stall its calling thread.
        val session = SessionMapper.createSession(
            tvSession,
            authDatabase,
            userAgentProvider,
            authConfig
        )
        sessionManager.session = session
        analyticsManager.setUserIdentifier(tvSession.uniqDevice)
        appAuthDispatcher.onTimeout()
    }

    override fun onSessionAccepted(tvSession: TVSession) {
        val session = SessionMapper.createSession(
            tvSession,
            authDatabase,
            userAgentProvider,
            authConfig
        )
        sessionManager.session = session
        analyticsManager.setUserIdentifier(tvSession.uniqDevice)
        appAuthDispatcher.onSuccess()
    }

    override fun onReset() {}

    /**
     * Not declared in AuthView, so only callers holding the presenter type reach it; it stores the
     * session like the other handlers but fires onDismissed.
     */
    fun onSessionPending(tvSession:TVSession) {
        val session = SessionMapper.createSession(
            tvSession,
            authDatabase,
            userAgentProvider,
            authConfig
        )
        sessionManager.session = session
        analyticsManager.setUserIdentifier(tvSession.uniqDevice)
        appAuthDispatcher.onDismissed()
    }


}
