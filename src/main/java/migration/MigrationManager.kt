package migration

import app.contract.PlaybackHost
import app.logging.Logger
import app.prefs3.AppPreferences
import io.reactivex.Completable

class MigrationManager(private val sharedPrefManager: AppPreferences): PlaybackHost {

    private fun isPasswordBlank(): Boolean = sharedPrefManager.getToken().isNullOrBlank()

    /**
     * A stored version below the current one means the steps in runMigration still apply.
     */
    private fun isOldVersion(): Boolean = CURRENT_APP_VERSION > sharedPrefManager.getAppVersion()

    private fun isLegacyVersion(): Boolean = sharedPrefManager.getAppVersion() == VERSION_130000

    private fun runMigration() {
        if (isPlaybackReady()) {
            Logger.debug(TAG, "start migration")
            if (isPasswordBlank()) {
                Logger.debug(TAG, "setDefaultPassword")
                sharedPrefManager.setToken(DEFAULT_PASSWORD)
            }
            // This must read the stored version before saveCurrentVersion overwrites it below.
            if (isLegacyVersion()) {
                sharedPrefManager.setEnabled(true)
            }
        }

        // Runs even when no step ran, so the steps apply at most once per version bump.
        saveCurrentVersion()
    }

    private fun saveCurrentVersion() {
        sharedPrefManager.setAppVersion(CURRENT_APP_VERSION)
    }

    override fun getPlaybackSource(): Completable {
        return Completable.fromCallable { runMigration() }
    }

    override fun isPlaybackReady(): Boolean = isOldVersion()

    companion object {
        private const val TAG = "MigrationManager"
        private const val CURRENT_APP_VERSION: Int = 4000002
        private const val VERSION_130000: Int = 130000
        private const val DEFAULT_PASSWORD: String = "9af6ae9393d982fab997548690ee19cb1dc9c007bab6071ce8a639cfb27924bd"
    }
}
