/*
 * Persists logger state in a private SharedPreferences file: an active flag, a user id, and a
 * LogConfig stored as Gson JSON. Writes use apply(), so memory updates at once and disk writes
 * happen in the background.
 */
package com.lorranix.debuglogger.db

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.debuglog.LogConfig
import com.google.gson.Gson

class LoggerStorage(context: Application) {

    companion object {
        private const val ACTIVE_KEY = "logger_active"
        private const val USER_ID_KEY = "logger_user_id"
        private const val SETTING_KEY = "logger_setting"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences("logger_storage", Context.MODE_PRIVATE)

    fun setActive(active: Boolean) {
        preferences.edit().putBoolean(ACTIVE_KEY, active).apply()
    }

    /**
     * Reports inactive until setActive(true) has been stored.
     */
    fun isActive() = preferences.getBoolean(ACTIVE_KEY, false)

    fun saveUserId(userId: String) {
        preferences.edit().putString(USER_ID_KEY, userId).apply()
    }


    /**
     * A missing or blank id returns the "UNIQ_UNDEFINED" marker instead of an empty string.
     */
    fun getUserId(): String {
        val savedId = preferences.getString(USER_ID_KEY, "")
        if (savedId.isNullOrBlank())
            return "UNIQ_UNDEFINED"
        else
            return savedId
    }

    /**
     * Any exception while reading or parsing falls back to LogConfig.defaults(). That includes
     * Kotlin's null check on the declared non-null type when Gson yields null.
     */
    fun loadSettings(): LogConfig {
        return try {
            val settingString = preferences.getString(SETTING_KEY, "")
            val config: LogConfig = Gson().fromJson(
                settingString,
                LogConfig::class.java
            )
            config
        } catch (e: Throwable) {
            LogConfig.defaults()
        }
    }

    fun saveSettings(settings: LogConfig) {
        val config = Gson().toJson(settings)
        preferences.edit().putString(SETTING_KEY, config).apply()
    }
}
