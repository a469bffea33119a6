/*
 * Gathers app and device details from the Context, PackageManager and Build for use in request
 * headers and payloads. The app label, version name and version code feed getAppUserAgent, which
 * getUserAgent appends to the system HTTP agent together with the uppercased serial. Lookups that
 * fail fall back to "?" or -1 instead of throwing, and getDeviceInfoBase64 turns
 * DeviceInfo.create() into Base64-encoded JSON.
 */
package app.auth.identity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import com.lorranix.omegatv.auth.domain.internal.DeviceInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

class SystemInfoProvider(private val context: Context) {
    private fun getAppLabel(): String {
        val applicationInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        // Uses the literal label when the manifest sets one, otherwise resolves the label string
        // resource.
        return applicationInfo.nonLocalizedLabel?.toString() ?: context.getString(labelRes)
    }

    private fun getAppVersionName(): String = context
        .packageName
        .let { packageName ->
            try {
                // A null versionName is reported as "?", the same as a missing package.
                context
                    .packageManager
                    .getPackageInfo(packageName, 0)
                    .versionName ?: "?"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "?"
            }
        }

    fun getAppUserAgent(): String {
        val appLabel: String = getAppLabel()
        val appVersionName: String = getAppVersionName()
        val appVersionCode: Int = getAppVersionCode()
        val sdkVersion = Build.VERSION.RELEASE
        // For example, label "Player", code 12, name "1.2" and release "11" give " app/Player
        // version/12 versionName/1.2 (Linux;Android 11) ", with leading and trailing spaces.
        return " app/$appLabel" +
                " version/$appVersionCode" +
                " versionName/$appVersionName" +
                " (Linux;Android $sdkVersion) "
    }

    fun getDeviceModel(): String {

        return Build.MODEL
    }

    fun getDeviceInfoBase64(): String = try {
        val json = Gson().toJson(DeviceInfo.create())
        // NO_WRAP keeps the encoded JSON on one line with no newline characters.
        Base64.encodeToString(json.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    }

    fun getSerialNumber(): String = Build.SERIAL.uppercase(Locale.getDefault())
    fun getUserAgent(): String {
        // If the http.agent property is unset, this is null and appears as "null" in the result.
        val originalUserAgent = System.getProperty("http.agent")
        val appUserAgent = getAppUserAgent()
        val serial = getSerialNumber()
        // The trailing space of the app agent plus this literal space leaves two spaces before the
        // serial.
        return "$originalUserAgent$appUserAgent $serial"
    }

    fun getAppVersionCode(): Int = context
        .packageName
        .let { packageName ->
            try {
                context
                    .packageManager
                    .getPackageInfo(packageName, 0)
                    .versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // -1 marks a failed package lookup.
                e.printStackTrace()
                -1
            }
        }

    fun getDeviceType(): String = "android_box"
}
