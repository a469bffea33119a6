/*
 * Keeps one string under a fixed key in private SharedPreferences and reads null when it is
 * absent. Writes and removal use apply, so they return before the change reaches disk.
 */
package stb.unique

import android.content.Context
import android.content.SharedPreferences

class StbUniqCache(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getStbUniq(): String? {
        return prefs.getString(KEY_STB_UNIQ, null)
    }

    fun setStbUniq(stbUniq: String) {
        prefs.edit().putString(KEY_STB_UNIQ, stbUniq).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_STB_UNIQ).apply()
    }

    companion object {
        private const val PREFS_NAME = "CACHE_STB_UNIQ"
        private const val KEY_STB_UNIQ = "STB_UNIQ"
    }
}
