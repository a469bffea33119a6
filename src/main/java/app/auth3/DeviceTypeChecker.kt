/*
 * Reports whether the device is in television UI mode by comparing the system UiModeManager's
 * current mode type; isTv only delegates.
 */
package app.auth3

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class DeviceTypeChecker {
    fun isTv(context: Context?): Boolean {
        return isTvMode(context)
    }

    fun isTvMode(context: Context?): Boolean {
        val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
