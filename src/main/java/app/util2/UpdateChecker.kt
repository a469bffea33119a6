/*
 * Reports a two-element status. The first element says whether the internal update feature is
 * enabled while the named helper package is absent. The second element is true only in debug mode.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import app.feature.FeatureFlags

class UpdateChecker (private val appContext: Context) {

    private fun checkResults() : Array<Boolean> {
        return if(isDebugMode()) arrayOf( true, true ) else arrayOf(FeatureFlags.internalUpdateEnabled.isEnabled(appContext), false)
    }

    private fun isDebugMode() : Boolean = false

    private fun isUpdateInstalled(): Boolean {
        return try {
            appContext.packageManager.getPackageInfo(
                "com.lorranix.ngupdate", 0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getStatus(): Array<Boolean> {
        // Example: with the flag on and the package missing, the result is [true, false]; since
        // isDebugMode returns false, the second element is always false.
        return arrayOf(checkResults()[0] && !isUpdateInstalled(), checkResults()[1])
    }

    private val hash = "27196e386b875e76adf700e7ea84e4c6eee33dfa"
}
