package com.lorranix.omegatv.auth.ui.b2c.dialog

/**
 * What the error dialog shows for support: app version and package, the device's user id
 * (grouped for reading) and the current tariff name; null ones are hidden.
 */
data class AppInfo(
    val version: String,
    val packageName: String,
    val uniq: String?,
    val tariff: String?
)
