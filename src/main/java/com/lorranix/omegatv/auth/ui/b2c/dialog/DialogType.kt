package com.lorranix.omegatv.auth.ui.b2c.dialog

/**
 * Kind of message dialog; picks the icon, heading and block layout of MessageFragment and
 * ActivationMessageFragment. DialogBundle parcels it by [name], so constants must not be renamed.
 */
enum class DialogType {
    INFORMATION,
    ERROR,
    INFORMATION_PROGRESSBAR,
    ERROR_PROGRESSBAR,
    SUSPEND,
    TIMESHIFT_UNAVAILABLE,
    INFORMATION_CONTINUE,
    DOWNLOAD_PROGRESSBAR,
    ACTIVATION,
    ACTIVATION_ERROR,
    RECONNECT
}
