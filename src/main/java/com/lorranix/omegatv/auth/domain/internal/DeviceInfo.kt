package com.lorranix.omegatv.auth.domain.internal

import android.os.Build
import s6.c_2

internal class DeviceInfo(
    @c_2("device")
    private val device: String,
    @c_2("brand")
    private val brand: String,
    @c_2("manufacturer")
    private val manufacturer: String,
    @c_2("os")
    private val os: String,
    @c_2("cpu_abi")
    private val cpu_abi: String,
    @c_2("hw")
    private val hw: String,
    @c_2("build")
    private val build: String,
) {
    companion object {
        /**
         * Arguments are positional and must follow the constructor order: os receives
         * Build.VERSION.RELEASE and build receives Build.DISPLAY.
         */
        fun create(): DeviceInfo {
            return DeviceInfo(
                Build.DEVICE,
                Build.BRAND,
                Build.MANUFACTURER,
                Build.VERSION.RELEASE,
                Build.CPU_ABI,
                Build.HARDWARE,
                Build.DISPLAY
            )
        }
    }
}
