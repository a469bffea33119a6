/*
 * Persists one B2CSession in preferences under the key omegatv_b2c_session using B2CSession's
 * serializer. clear, load and save map straight onto delete, get and put.
 */
package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession
import prefs.PreferenceValue
import prefs.PreferencesStore

class SessionStore(preferenceStore: PreferencesStore) {

    companion object {

    }

    private val store = PreferenceValue(
        preferenceStore,
        B2CSession.B2CSessionSerializer(),
        "omegatv_b2c_session"
    )

    fun clear() = store.delete()

    fun load() = store.get()

    fun save(session: B2CSession) {
        store.put(session)
    }
}
