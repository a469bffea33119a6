/*
 * On each broadcast, injects its dependencies. If the parental lock is on and the device is not
 * Android TV, it logs a start event and opens the auth screen when no app activity is shown.
 */
package com.lorranix.ngtv.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.contract.PreferenceStore
import app.logging.AppLogging
import app.lifecycle.LifecycleMonitor
import app.util.DeviceUtils
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.auth.AuthActivity
import javax.inject.Inject

class BootReceiver : BroadcastReceiver(), LifecycleOwner {

    @Inject
    lateinit var sharedPrefManager: PreferenceStore

    @Inject
    lateinit var activityLifecycleMonitor: LifecycleMonitor

    /**
     * Set only inside onReceive, so reading the lifecycle before the first broadcast throws.
     */
    lateinit var lifecycleRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).getAppComponent().injectBootReceiver(this)
        lifecycleRegistry = LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.CREATED
        }

        if (sharedPrefManager.isParentalLock() && !DeviceUtils.isAndroidTv(context)) {
            AppLogging.createLogBuilder().setSource("BOOT_RECEIVER").setEvent("START_APP").send()
            // Only open the auth screen when no activity of the app is currently shown
            if (!activityLifecycleMonitor.hasCurrentActivity) {
                val i = Intent(context, AuthActivity::class.java)
                // Needed because the receiver's context is not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
            }
        }
    }
}
