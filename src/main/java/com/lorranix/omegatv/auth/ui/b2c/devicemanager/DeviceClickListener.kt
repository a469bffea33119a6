package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device

/** Told when the user asks to unbind a device from the account. */
interface DeviceClickListener {
    fun unbind(device: Device)
}
