/*
 * Abstract base activity that runs subclass injection, applies first-run display preferences and
 * fullscreen mode, and ties the injected router and managers to the activity lifecycle. onCreate
 * depends on its order: injection, then device type lookup, then the navigation-bar check, then
 * system UI setup that reads what that check wrote. onStart and onResume bind the router and make
 * one pair of manager calls, while onStop and onDestroy make another pair and unbind.
 */
package com.lorranix.ngtv.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.contract.ActivityResultHandler
import app.contract.PlayerScreen
import app.contract.PreferenceStore
import app.contract.ToggleSettings
import app.util.DeviceUtils
import app.util.isNotEmulator
import app.util.DisplayUtils
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.common.device.DeviceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.di.application.AppComponent
import app.logging.AppLogging
import router.ActivityRouter
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var settingsPreferences: PreferenceStore
    @Inject
    lateinit var applicationPreferences: ToggleSettings
    @Inject
    lateinit var dialogManager: PlayerScreen
    @Inject
    lateinit var permissionManager: ActivityResultHandler
    @Inject
    lateinit var activityRouter: ActivityRouter
    @Inject
    lateinit var deviceType: DeviceType
    @Inject
    lateinit var deviceConfigHolder: DeviceConfigHolder

    fun logMessage(msg: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every @Inject field is lateinit, so this call must come before any of them is read; each
        // subclass supplies the component method that fills them.
        injectComponent((application as App).getAppComponent())
        // Replaces the injected device type with the one from the current device config, which
        // setupSystemUi reads right after.
        deviceType = deviceConfigHolder.getDeviceConfig().getDeviceType()
        updateScreenSettings()
        setupSystemUi()
        activityRouter.bindActivity(this)
    }

    @Suppress("DEPRECATION")
    private fun setupSystemUi() {
        if (applicationPreferences.isNotifications) {
            // Runs while isDownloadOnWifi is false: on a phone it becomes true, so the block runs
            // once, while on Android TV or STB it stays false and the block repeats on each
            // onCreate.
            if (!settingsPreferences.isDownloadOnWifi) {
                val isTv = deviceType == DeviceType.AndroidTv || deviceType == DeviceType.STB
                settingsPreferences.isDownloadOnWifi = !isTv
                settingsPreferences.setParentalLock(true)
            }

            applySystemUiFlags()

            val thisActivity = this
            // Re-apply the fullscreen flags shortly after the system bars become visible again.
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if (visibility == 0)
                    // Visibility 0 means no system UI flags are set, so the bars are showing;
                    // fullscreen is applied again after 2000 ms.
                    Handler().postDelayed({ applySystemUiFlags(thisActivity) }, 2000)
            }
        }
    }

    private fun applySystemUiFlags(activity: BaseActivity) {
        activity.applySystemUiFlags()
    }

    private fun applySystemUiFlags() {
        DisplayUtils.setFullscreen(this, settingsPreferences.isHdEnabled)
    }

    private fun updateScreenSettings() {
        // isAutoPlay works as a first-run flag: the navigation-bar check runs once, its result is
        // stored in isNotifications, and the flag is cleared so later calls skip the check.
        if (applicationPreferences.isAutoPlay) {
            applicationPreferences.isNotifications =
                DisplayUtils.hasNavigationBar(this) && DeviceUtils.isNotEmulator
            applicationPreferences.isAutoPlay = false
        }
    }

    fun isAndroidTv(): Boolean {
        return deviceType == DeviceType.AndroidTv
    }

    abstract fun injectComponent(appComponent: AppComponent)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        permissionManager.onActivityResult(requestCode, resultCode, data)
        logMessage("onActivityResult [ requestCode=$requestCode resultCode=$resultCode data=$data ]")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Bound again here as well as in onCreate and onStart, and unbound only in onStop and
        // onDestroy.
        activityRouter.bindActivity(this)
        dialogManager.openSettings(this)
        permissionManager.detach(this)

        applySystemUiFlags()
    }

    override fun onStart() {
        super.onStart()
        activityRouter.bindActivity(this)
        dialogManager.openSettings(this)
        permissionManager.detach(this)
    }

    override fun onStop() {
        dialogManager.requestPermissions(this)
        permissionManager.attach(this)
        activityRouter.unbindActivity(this)
        super.onStop()
    }

    override fun onDestroy() {
        dialogManager.requestPermissions(this)
        permissionManager.attach(this)
        activityRouter.unbindActivity(this)
        super.onDestroy()
    }

    override fun onLowMemory() {
        AppLogging.createLogBuilder()
            .setSource("UI")
            .setEvent("LOW_MEMORY")
            .setTarget("PLAYBACK_ACTIVITY")
            .send()
        super.onLowMemory()
    }
}
