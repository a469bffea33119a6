package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.os.Bundle

/**
 * Arguments of DeviceManagerFragment (navigation safe-args style): why the screen opens (mode, a
 * WarningType name), an optional title and message that replace the ones the screen builds, and
 * the payload, the uniq of this device, marked as current in the list.
 */
data class DeviceManagerArgs(
    val mode: WarningType = WarningType.NONE,
    val title: String? = null,
    val message: String? = null,
    val payload: String? = null,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mode", mode.name)
        result.putString("title", title)
        result.putString("message", message)
        result.putString("payload", payload)
        return result
    }

    companion object {
        /** A missing or unknown mode gives NONE. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceManagerArgs {
            bundle.classLoader = DeviceManagerArgs::class.java.classLoader
            val mode = bundle.getString("mode")
                ?.let { name -> WarningType.values().firstOrNull { it.name == name } }
                ?: WarningType.NONE
            return DeviceManagerArgs(
                mode = mode,
                title = bundle.getString("title"),
                message = bundle.getString("message"),
                payload = bundle.getString("payload"),
            )
        }
    }
}
