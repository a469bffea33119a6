/*
 * Reacts to the HDMI plug broadcast: when its state extra reports the cable unplugged, the
 * parental control session is cleared, but only on Android TV and set-top box devices. The manager
 * is injected on every receive, before it is used.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.deviceType
import com.lorranix.common.device.DeviceType
import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import javax.inject.Inject

class HdmiReceiver : BroadcastReceiver() {
    @Inject
    lateinit var parentalControlManager: ParentalControlManager

    val hdmiPlugAction = "android.intent.action.HDMI_PLUGGED"

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as App).getAppComponent().injectScreenCallback(this)
        when (intent.action) {
            hdmiPlugAction -> {
                // A missing state extra reads as false, so it is treated as unplugged.
                val isHdmiUnplugged = !intent.getBooleanExtra("state", false)
                if (isHdmiUnplugged) {

                    when (context.deviceType) {
                        DeviceType.AndroidTv, DeviceType.STB -> {
                            parentalControlManager.clearSession()
                        }
                        else -> {}
                    }

                }

            }
        }
    }
}
