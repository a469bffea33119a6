/*
 * Snapshots the running device's Android Build properties into an object that Gson serializes
 * under the annotated keys, and create() is where the values are filled in.
 */
package com.lorranix.omegatv.auth.domain.internal

import android.os.Build
import com.google.gson.annotations.SerializedName

internal class DeviceInfo(
    @SerializedName("device")
    private val device: String,
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("manufacturer")
    private val manufacturer: String,
    @SerializedName("os")
    private val os: String,
    @SerializedName("cpu_abi")
    private val cpu_abi: String,
    @SerializedName("hw")
    private val hw: String,
    @SerializedName("build")
    private val build: String,
) {
    companion object {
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
