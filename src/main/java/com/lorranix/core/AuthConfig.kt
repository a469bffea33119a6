/*
 * Holds the authorization and feature switches of a build. The primary constructor sets the flags
 * that take part in data-class equality and copy, and the secondary constructor also fills the
 * body properties below. Most fields are var, so callers can change them after construction, and
 * the is-prefixed getters only forward existing fields.
 */
package com.lorranix.core

/**
 * enableAuthSwitcher defaults to the enableB2C argument of the same call, so AuthConfig(enableB2C
 * = true) starts with both true; changing enableB2C later does not update it.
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
) {

    /**
     * The build's own switches (ConfigModule): the first four as above, B2C from its resource,
     * the fixed flags of the auth and payment flows, and a build that serves both kinds of client
     * (omega_both).
     */
    constructor(
        servlessEnabled: Boolean,
        useMacAddress: Boolean,
        alwaysPromo: Boolean,
        forceUseCustomCdn: Boolean,
        maxChannelsToDisableCustomCdn: Int,
        b2cEnabled: Boolean,
        forceUseCustomajPlaylistFields: Boolean,
        forceUseCustomMultiplaylistFields: Boolean,
        ktorServiceApiResultEnabled: Boolean,
        smartTvAuthSupported: Boolean,
        splashAuthEnabled: Boolean,
        showHelpMessageAboutPayment: Boolean,
        needSmsPayment: Boolean,
        useFallbackTokenLoginProcess: Boolean,
        checkTokenOnSelectChannel: Boolean,
    ) : this(servlessEnabled, useMacAddress, alwaysPromo, forceUseCustomCdn, enableB2C = b2cEnabled, omega_both = true) {
        // The body properties get their defaults while the call is delegated to the primary
        // constructor, before this body runs, so these assignments replace those defaults. Here
        // omega_both is forced true and enableAuthSwitcher follows b2cEnabled.
        this.maxChannelsToDisableCustomCdn = maxChannelsToDisableCustomCdn
        this.forceUseCustomajPlaylistFields = forceUseCustomajPlaylistFields
        this.forceUseCustomMultiplaylistFields = forceUseCustomMultiplaylistFields
        this.ktorServiceApiResultEnabled = ktorServiceApiResultEnabled
        this.smartTvAuthSupported = smartTvAuthSupported
        this.splashAuthEnabled = splashAuthEnabled
        this.showHelpMessageAboutPayment = showHelpMessageAboutPayment
        this.needSmsPayment = needSmsPayment
        this.useFallbackTokenLoginProcess = useFallbackTokenLoginProcess
        this.checkTokenOnSelectChannel = checkTokenOnSelectChannel
    }

    /**
     * Properties declared in the class body are outside the data class's equals, hashCode,
     * toString and copy, so copy() of a config brings them back at these defaults.
     */
    var maxChannelsToDisableCustomCdn: Int = -1
    var forceUseCustomajPlaylistFields: Boolean = false
    var forceUseCustomMultiplaylistFields: Boolean = false
    var ktorServiceApiResultEnabled: Boolean = false
    var smartTvAuthSupported: Boolean = false
    var splashAuthEnabled: Boolean = false
    var showHelpMessageAboutPayment: Boolean = false
    var needSmsPayment: Boolean = false
    var useFallbackTokenLoginProcess: Boolean = false
    var checkTokenOnSelectChannel: Boolean = false

    /** The names the callers read the flags by. */
    val isOmegaB2C: Boolean get() = omega_b2c
    val isOmegaBoth: Boolean get() = omega_both
    val isOnlyB2C: Boolean get() = onlyB2C
    val isEnableB2C: Boolean get() = enableB2C
    val isLandscapeOnly: Boolean get() = landscapeOnly
    val isForceUseCustomCdn: Boolean get() = forceUseCustomCdn
    val isCheckTrustedNetwork: Boolean get() = checkTrustedNetwork
    val isAuthByIP: Boolean get() = authByIP
    val isServlessEnabled: Boolean get() = servlessEnabled
}
