package com.lorranix.core

/**
 * enableAuthSwitcher defaults to the enableB2C value given at construction. Later changes to
 * enableB2C do not update it.
 */
data class AuthConfig(
    val servlessEnabled: Boolean = false,
    val useMacAddress: Boolean = false,
    val alwaysPromo: Boolean = false,
    val forceUseCustomCdn: Boolean = false,
    val companyId: Int = -1,
    var enableB2C: Boolean = false,
    var onlyB2C: Boolean = false,
    var onlyB2B: Boolean = false,
    var disablePromo: Boolean = false,
    var omega_both: Boolean = false,
    var omega_b2c: Boolean = false,
    var landscapeOnly: Boolean = false,
    var onlySportChannels: Boolean = false,
    var newDevice: Boolean = true,
    val authByIP: Boolean = false,
    var checkTrustedNetwork: Boolean = false,
    var showQR: Boolean = false,
    var enableAuthSwitcher: Boolean = enableB2C,
)
