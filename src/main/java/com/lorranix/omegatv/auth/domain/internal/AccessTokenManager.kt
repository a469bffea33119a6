/*
 * Holds the current access token in memory and mirrors it in a preference cache. Construction
 * restores it from the cache, a successful API answer builds a new token and caches it, and
 * clearToken empties both. responseHasAccessToken changes only the in-memory copy, so that token
 * is not restored after a restart unless stored through setCurrentAccessToken.
 */
package com.lorranix.omegatv.auth.domain.internal

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import prefs.PreferenceValue

class AccessTokenManager(
    private val accessTokenCache: PreferenceValue<AccessToken>,
    private val authDatabase: AuthDatabase,
) {
    var currentToken: AccessToken? = null
        private set

    init {
        restoreAccessToken()
    }

    /**
     * A missing or invalid cached token leaves currentToken as it was and returns false.
     */
    fun restoreAccessToken(): Boolean {
        accessTokenCache.get()?.let { accessToken ->
            if (accessToken.isValid()) {
                currentToken = accessToken
                return true
            }
        }
        return false
    }

    fun setSuccessAccessToken(apiAnswer: ApiAnswer) {
        if (apiAnswer.isResponseSuccessful && apiAnswer.token != null && apiAnswer.uniq != null) {
            // blockingGet holds the calling thread until the stored auth entries have been read.
            val authInfoList: List<AuthInfo> = authDatabase.getAuthDao().getAll().blockingGet()

            var uniq = apiAnswer.uniq

            // A stored auth entry's uniq takes precedence over the one from the response
            if (authInfoList.size != 0) {
                uniq = authInfoList[0].uniq
            }

            val accessToken = AccessToken(uniq, apiAnswer.token)
            currentToken = accessToken
            accessTokenCache.put(accessToken)
        }
    }

    fun setCurrentAccessToken(accessToken: AccessToken, store: Boolean) {
        currentToken = accessToken
        if (store) {
            accessTokenCache.put(accessToken)
        }
    }

    fun hasActiveAccessToken(): Boolean {
        return currentToken?.isValid() ?: false
    }

    fun clearToken() {
        accessTokenCache.delete()
        currentToken = null
    }

    fun responseHasAccessToken(apiAnswer: ApiAnswer): Boolean {
        return if (apiAnswer.isResponseSuccessful && apiAnswer.uniq != null && apiAnswer.token != null) {
            // Unlike setSuccessAccessToken, this does not write to the cache.
            currentToken = AccessToken(apiAnswer.uniq, apiAnswer.token)
            true
        } else {
            false
        }
    }


}
