package com.lorranix.omegatvb2c.domain.model

/**
 * The devices of the account with this device marked as current (the one whose uniq is
 * currentDeviceId); the others are marked not current.
 */
fun setCurrentDevice(devices: List<Device>, currentDeviceId: String): List<Device> =
    devices.map { it.copy(isCurrent = it.uniq == currentDeviceId) }
