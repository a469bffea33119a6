/*
 * Builds one DeviceConfig from the device type, the screen size, the default locale's language and
 * an emulator check, lazily on first read. After that, getDeviceConfig and the deviceConfig
 * property both return that same instance.
 */
package com.lorranix.common.device

import android.content.Context
import app.util.DeviceUtils
import app.util.DisplayUtils
import java.util.Locale

class DeviceConfigHolder(context: Context) {

    private val deviceConfigLazy = lazy {

        val deviceType = DeviceUtils.getDeviceType(context)

        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenHeight(context)

        // Only an exact width and height match picks an entry, so any unlisted screen size falls
        // back to FULL_HD.
        val screenResolution =
            ScreenResolution.values()
                .firstOrNull { it.width == screenWidth && it.height == screenHeight }
                ?: ScreenResolution.FULL_HD

        val language = Locale.getDefault().language

        val isRealDevice = DeviceUtils.notEmulator

        DeviceConfig(
            deviceType = deviceType,
            screenResolution = screenResolution,
            language = language,
            isRealDevice = isRealDevice
        )
    }

    fun getDeviceConfig(): DeviceConfig = deviceConfigLazy.value

    val deviceConfig: DeviceConfig
        @JvmName("deviceConfig") get() = deviceConfigLazy.value

}
