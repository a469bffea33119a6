/*
 * Writes support info as JSON under one preferences key and parses it back on load. Builds whose
 * package name contains the checked string skip the stored value and get a SupportInfo made from
 * the bundled phone resource and an empty second field.
 */
package app.auth3

import android.content.Context
import app.prefs2.AppPreferences
import com.google.gson.Gson
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.b2c.welcome.SupportInfo

class SupportInfoStore {
    companion object {
        fun loadSupportInfo(appStorage: AppPreferences, context: Context): SupportInfo {
            val packageName = context.packageName
            // This build always uses the bundled support phone instead of the stored info
            if (packageName.contains("tv.mystery.android")) {
                val techSupportPhone = context.getString(R.string.tech_support_phone)
                return SupportInfo(techSupportPhone, "")
            }
            // A new Gson and a new SupportInfo are created on every load.
            return Gson().fromJson(
                appStorage.getString(AppPreferences.supportInfoKey),
                SupportInfo::class.java
            )
        }

        /**
         * Saves even for builds whose load ignores the stored value.
         */
        fun saveSupportInfo(appStorage: AppPreferences, support: SupportInfo) {
            appStorage.putString(AppPreferences.supportInfoKey, Gson().toJson(support))
        }
    }
}
