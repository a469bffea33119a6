/*
 * Supplies a fixed map of identifying labels: stored user id, device model, package name and app
 * version name. The map is built once, on first access, and returned unchanged after that.
 */
package com.lorranix.debuglogger.data

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.lorranix.debuglogger.db.LoggerStorage

interface LabelHelper {
    val labels: Map<String, String>

    class LabelHelperImpl(val storage: LoggerStorage,
                          val application: Application) : LabelHelper {

        // Lazy, so the values are captured on the first read of labels; a user id saved later does
        // not change "uniq".
        val levelDeviceMap by lazy {
            mapOf(
                    Pair("uniq", storage.getUserId()),
                    Pair("device", Build.MODEL),
                    Pair("package", application.packageName),
                    Pair("version", readVersionName())
            )
        }

        override val labels: Map<String, String>
            get() = levelDeviceMap

        private fun readVersionName(): String {
            var version = "?"
            val packageName = application.packageName
            try {
                val pm = application.packageManager
                val packageInfo = pm.getPackageInfo(packageName, 0)
                // Falls back to "?" when versionName is null, and keeps "?" when the package
                // lookup throws NameNotFoundException.
                version = packageInfo.versionName ?: version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

    }
}
