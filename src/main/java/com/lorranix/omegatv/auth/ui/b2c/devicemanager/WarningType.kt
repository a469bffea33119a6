package com.lorranix.omegatv.auth.ui.b2c.devicemanager

/**
 * Why the device manager is shown: the account reached its device limit on the base, premium,
 * B2C or biggest B2C tariff, a tariff change is offered, or nothing to warn about.
 */
enum class WarningType {
    NONE,
    MAX_DEVICE_BASE,
    MAX_DEVICE_PREMIUM,
    MAX_DEVICE_B2C,
    MAX_DEVICE_B2C_MAX,
    CHANGE_TARIFF
}
