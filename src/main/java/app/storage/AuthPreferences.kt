/*
 * Exposes two auth settings as properties backed by a private SharedPreferences file. Each is read
 * and written through a delegate under its own key, a boolean defaulting to false and an int
 * defaulting to 0.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.prefs.BooleanPreference
import app.prefs.IntPreference

internal class AuthPreferences(context: Context) {

    private val preferencesName = "auth_preferences"
    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    private val useAdIdKey = "use_ad_id"
    private val hashModeKey = "hash_mode"

    var useAdId by BooleanPreference(preferences, useAdIdKey, false)
    var hashMode by IntPreference(preferences, hashModeKey, 0)
}
