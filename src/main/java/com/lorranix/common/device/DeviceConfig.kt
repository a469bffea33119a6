package com.lorranix.common.device

/**
 * What the app knows of the device it runs on, taken once at start: TV, set-top box, tablet or
 * phone; the screen size; the system language; and whether it is a real device (not an emulator).
 */
data class DeviceConfig(
    @get:JvmName("deviceType")
    val deviceType: DeviceType,
    val screenResolution: ScreenResolution,
    val language: String,
    val isRealDevice: Boolean
) {
    /** The device type, for the callers that ask for it as a call. */
    fun getDeviceType(): DeviceType = deviceType

    /** A copy of the values as they are now. */
    fun snapshot(): DeviceConfig = copy()
}
