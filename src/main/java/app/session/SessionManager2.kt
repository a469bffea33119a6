/*
 * Keeps the current B2CSession in memory in front of SessionStore. It loads once at construction;
 * hasSession retries the load while empty, but getSession never does. Save and clear update memory
 * first, then the store.
 */
package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession

class SessionManager2(private val sessionStore: SessionStore) {
    private var session: B2CSession? = null

    init {
        loadSession()
    }

    private fun loadSession() {
        session = sessionStore.load()
    }

    fun getSession() = session

    fun hasSession(): Boolean {
        if (session == null) loadSession()

        return session != null
    }

    fun clearSession() {
        session = null

        sessionStore.clear()
    }

    fun saveSession(session: B2CSession) {
        this.session = session

        sessionStore.save(session)
    }
}
