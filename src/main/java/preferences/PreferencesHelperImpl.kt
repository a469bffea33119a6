package preferences

import android.app.Application
import android.content.Context

/**
 * Keeps the account state flags in the app's "auth_state" preferences: whether an auth flow is
 * running, whether the device is authorized, and whether a user is logged in.
 */
class PreferencesHelperImpl(application: Application) : PreferencesHelper {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun setAuthFlowState(inProgress: Boolean) {
        preferences.edit().putBoolean(KEY_AUTH_FLOW_IN_PROGRESS, inProgress).apply()
    }

    override fun setAuthorized(authorized: Boolean) {
        preferences.edit().putBoolean(KEY_AUTHORIZED, authorized).apply()
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "auth_state"
        private const val KEY_AUTH_FLOW_IN_PROGRESS = "auth_flow_in_progress"
        private const val KEY_AUTHORIZED = "authorized"
        private const val KEY_LOGGED_IN = "logged_in"
    }
}
