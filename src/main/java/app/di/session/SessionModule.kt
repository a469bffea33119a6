/*
 * Creates the session objects: a shared-preferences store named SessionStore, two session managers
 * that both use that same store, and an expiry checker over SessionManager. The store must be
 * built first because SessionManager2 (through SessionStore) and SessionManager both take it. The
 * checker needs the built SessionManager.
 */
package app.di.session

import android.content.Context
import prefs.PreferencesStore
import prefs.SharedPreferencesStore
import schedulers.SchedulerProvider
import app.session.SessionManager2
import app.session.SessionStore
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionExpiryChecker
import com.lorranix.core.SessionManager

class SessionModule {

    fun providePreferenceStore(context: Context): PreferencesStore {
        return SharedPreferencesStore(context, "SessionStore")
    }

    fun provideB2CSessionManager(preferenceStore: PreferencesStore): SessionManager2 {
        return SessionManager2(SessionStore(preferenceStore))
    }

    fun provideSessionManager(
        authConfig: AuthConfig,
        schedulerProvider: SchedulerProvider,
        preferenceStore: PreferencesStore
    ): SessionManager {
        return SessionManager(authConfig, schedulerProvider, preferenceStore)
    }

    fun provideSessionObserver(sessionManager: SessionManager, schedulerProvider: SchedulerProvider): SessionExpiryChecker {
        return SessionExpiryChecker(sessionManager, schedulerProvider)
    }
}
