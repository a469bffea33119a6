package app.settings.data

import app.contract.PreferenceStore
import app.prefs2.AppPreferences
import app.util2.AppUtils
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource
import io.reactivex.Observable

/**
 * The settings screen's storage. The toggles live in the app's preference store, which exposes
 * them under the names of its PreferenceStore interface: start after boot (setShowAdult /
 * observeParentalLock), current programme (setSubtitles / observeHdEnabled), lite player
 * (setHdEnabled / observeShowEpg), debug mode (setShowEpg / observeShowAdult), full screen
 * (setDownloadOnWifi / observeSubtitles) and the debug-log permission (setOfflineMode /
 * observeAutoPlay). Grandma mode is kept in the app storage under its own key. The device
 * values come from the current session, the version from the app.
 */
class SettingsRepository(
    private val sharedPrefManager: PreferenceStore,
    private val sessionManager: SessionManager,
    private val appStorage: AppPreferences
) : SettingsDataSource {

    override fun setStartChecked(checked: Boolean) = sharedPrefManager.setShowAdult(checked)

    override fun getStartChecked(): Observable<Boolean> = sharedPrefManager.observeParentalLock()

    override fun setProgramChecked(checked: Boolean) = sharedPrefManager.setSubtitles(checked)

    override fun getProgramChecked(): Observable<Boolean> = sharedPrefManager.observeHdEnabled()

    override fun setPlayerChecked(checked: Boolean) = sharedPrefManager.setHdEnabled(checked)

    override fun getPlayerChecked(): Observable<Boolean> = sharedPrefManager.observeShowEpg()

    override fun setGrandmaEnabled(enabled: Boolean) =
        appStorage.putBoolean(AppPreferences.grandmaModeKey, enabled)

    override fun getGrandmaEnabled(): Observable<Boolean> =
        appStorage.observeBoolean(AppPreferences.grandmaModeKey)

    override fun setDebugMode(debug: Boolean) = sharedPrefManager.setShowEpg(debug)

    override fun getDebugMode(): Observable<Boolean> = sharedPrefManager.observeShowAdult()

    override fun setScreenChecked(blocked: Boolean) = sharedPrefManager.setDownloadOnWifi(blocked)

    override fun getScreenChecked(): Observable<Boolean> = sharedPrefManager.observeSubtitles()

    override fun setUserPermission(permission: Boolean) = sharedPrefManager.setOfflineMode(permission)

    override fun getUserPermission(): Observable<Boolean> = sharedPrefManager.observeAutoPlay()

    /** The id the operator knows this device by (the session's uniq), "" without a session. */
    override fun getDeviceToken(): String = sessionManager.getSession()?.userId ?: ""

    override fun getAppVersion(): String = AppUtils.getVersion()

    /** The device id the session was last authorized with, "" without a session. */
    override fun getMacAddress(): String =
        sessionManager.getSession()?.lastSuccesfullUniq ?: ""
}
