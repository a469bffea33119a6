/*
 * Static Android helpers that classify the device and input keys. getDeviceType checks for TV,
 * then set-top box, then tablet, and falls back to mobile; each check reads UiModeManager or the
 * resource configuration from the given Context. The other members test key codes against fixed
 * sets, compare the SDK level, or pick the PackageManager overload for the running platform
 * version.
 */
package app.util

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.KeyEvent
import com.lorranix.common.device.DeviceType

object DeviceUtils {

    @JvmStatic
    val notEmulator: Boolean = !setOf("", "", "", "", "", "").contains(Build.MODEL)

    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    @JvmStatic
    fun getDeviceType(context: Context): DeviceType {
        // Order matters: a TV-mode device with leanback would also pass isSetTopBox, so
        // isAndroidTv runs first, while a TV-mode device failing the other TV checks falls through
        // to STB.
        if (isAndroidTv(context)) return DeviceType.AndroidTv
        if (isSetTopBox(context)) return DeviceType.STB
        if (isTablet(context)) return DeviceType.Tablet
        return DeviceType.Mobile
    }

    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int = 0
    ): PackageInfo {

        // From Android 13 (TIRAMISU) the int overload is deprecated, so flags are wrapped in
        // PackageInfoFlags; earlier versions only have the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }

    @JvmStatic
    fun isAndroidTv(context: Context): Boolean {
        // as? gives null if the service is missing or of another type, and the method then returns
        // false.
        val uim: UiModeManager? = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uim != null &&
                uim.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) &&
                Build.MANUFACTURER != ""
    }

    @JvmStatic
    fun isSetTopBox(context: Context): Boolean {
        val uim: UiModeManager? = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uim != null && uim.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true
        }
        // Outside TV mode, a D-pad navigation configuration alone counts as a set-top box.
        return context.resources.configuration.navigation == Configuration.NAVIGATION_DPAD
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Masks out the size bits; large and xlarge screens pass the >= check, while small and
        // normal screens do not.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun isBackKey(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) return true
        if (keyCode == KeyEvent.KEYCODE_BUTTON_B) return true
        return false
    }

    /**
     * The remote's media transport keys: play, pause, play/pause, stop, rewind, fast forward,
     * next and previous.
     */
    @JvmStatic
    fun isMediaKey(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> true
            else -> false
        }
    }

    @JvmStatic
    fun isEnterKey(keyCode: Int): Boolean {
        // Enter, D-pad center and gamepad A are all treated as confirm.
        if (keyCode == KeyEvent.KEYCODE_ENTER) return true
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) return true
        if (keyCode == KeyEvent.KEYCODE_BUTTON_A) return true
        return false
    }

    @JvmStatic
    fun isAtLeastMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    @JvmStatic
    fun isAtLeastNougat(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @JvmStatic
    fun isAtLeastOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    @JvmStatic
    fun isSupported(): Boolean {
        return true
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return true
    }
}
