package app.util

import android.os.Build

/**
 * False on an emulator (generic or SDK builds, goldfish/ranchu hardware), true on a real device.
 */
val DeviceUtils.isNotEmulator: Boolean
    get() = !(Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.PRODUCT.contains("sdk"))
