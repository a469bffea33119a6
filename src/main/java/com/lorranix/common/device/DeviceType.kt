package com.lorranix.common.device

/**
 * Kind of device the app runs on, as DeviceUtils.getDeviceType detects it. The checks run in this
 * order, so an Android TV set-top box counts as AndroidTv, not STB.
 */
enum class DeviceType {
    AndroidTv,
    STB,
    Tablet,
    Mobile
}
