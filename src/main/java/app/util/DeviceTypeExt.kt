package app.util

import android.content.Context
import com.lorranix.common.device.DeviceType

/** The kind of device this context runs on (phone, tablet, Android TV, set-top box). */
val Context.deviceType: DeviceType
    get() = DeviceUtils.getDeviceType(this)
