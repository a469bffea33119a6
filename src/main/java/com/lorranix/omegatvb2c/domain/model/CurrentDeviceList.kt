package com.lorranix.omegatvb2c.domain.model

/** [setCurrentDevice] in the form the home menu's device list calls it: on the list itself. */
fun List<Device>.setCurrentDevice(currentDeviceId: String): List<Device> =
    setCurrentDevice(this, currentDeviceId)
