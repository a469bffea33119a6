/*
 * Persists a single ApiAnswer in a PreferencesStore under one fixed key, serialized with
 * ApiAnswer.Serializer through a PreferenceValue wrapper; reads and writes go straight through it.
 */
package app.storage

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import prefs.PreferenceValue
import prefs.PreferencesStore

class ApiAnswerCache(preferenceStore: PreferencesStore) {

    private val preferenceStoreStrategy: PreferenceValue<ApiAnswer>

    init {
        preferenceStoreStrategy =
                PreferenceValue(preferenceStore, ApiAnswer.Serializer(), PREF_API_ANSWER_CACHE)
    }

    fun getApiAnswer(): ApiAnswer = preferenceStoreStrategy.get()

    /**
     * Runs a full read of the stored value only to compare it with null.
     */
    fun hasApiAnswer() = preferenceStoreStrategy.get() != null

    fun saveApiAnswer(apiAnswer: ApiAnswer) {
        preferenceStoreStrategy.put(apiAnswer)
    }

    companion object {
        private const val PREF_API_ANSWER_CACHE = "ApiAnswerCache"
    }
}
