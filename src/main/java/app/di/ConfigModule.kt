/*
 * Builds the app's fixed configuration objects by mixing literal values with flags and strings
 * read through ResourceProvider. provideQrAuthEndpointConfig feeds provideDeeplinkHandler, so the
 * deeplink handler is built from the QR endpoint config produced here. The B2C resource flag is
 * read both for AuthConfig and for SourcesConfig.isB2cEnabled, so the two agree. The open
 * providers let a subclass replace one object without touching the rest. Every provider except
 * provideSourcesConfig is marked @ApplicationScope.
 */
package app.di

import app.platform.ResourceProvider
import com.lorranix.core.AuthConfig
import com.lorranix.core.EndpointConfig
import com.lorranix.core.QrAuthEndpointConfig
import com.lorranix.ngtv.AppConfig
import com.lorranix.ngtv.deeplink.DeeplinkHandler
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import dagger.Provides
import tv.hls.omegatv.box.R

open class ConfigModule {
    /**
     * Only hasMultiPlatformApps depends on a resource; the three forward-activity switches are
     * fixed here, so changing them means editing this call.
     */
    @Provides
    @ApplicationScope
    fun provideAppConfig(
        resourceProvider: ResourceProvider,
    ): AppConfig = AppConfig(
        isForwardActivityEnabled = true,
        isForwardActivityTwinEnabled = true,
        isForwardActivityThanksEnabled = false,
        hasMultiPlatformApps = resourceProvider.getBooleanRes(R.bool.has_multi_platform_apps)
    )

    @Provides
    @ApplicationScope
    @Suppress("BooleanMethodIsAlwaysInverted", "ConstantConditionIf")
    open fun provideAuthConfig(
        resourceProvider: ResourceProvider,
    ): AuthConfig {
        // The first four flags are passed by position below, so their order must match
        // AuthConfig's constructor; swapping two of these reads would silently swap their
        // meanings.
        val authConfigServless = resourceProvider.getBooleanRes(R.bool.auth_config_servless)
        val showMacAddress = resourceProvider.getBooleanRes(R.bool.auth_config_enable_mac)
        val showFlowCodePromo = resourceProvider.getBooleanRes(R.bool.auth_config_always_promo)
        val forceUseCustomCdn = resourceProvider.getBooleanRes(R.bool.auth_config_force_use_custom_cdn)
        // This is the same resource that SourcesConfig.isB2cEnabled reads, so auth and playlist
        // sources agree on B2C mode.
        val b2cEnabled = resourceProvider.getBooleanRes(R.bool.auth_config_b2c_enabled)

        return AuthConfig(
            authConfigServless,

            showMacAddress,

            showFlowCodePromo,

            forceUseCustomCdn,

            maxChannelsToDisableCustomCdn = -1,

            b2cEnabled = b2cEnabled,

            forceUseCustomajPlaylistFields = false,

            forceUseCustomMultiplaylistFields = false,

            ktorServiceApiResultEnabled = false,

            smartTvAuthSupported = true,

            splashAuthEnabled = false,

            showHelpMessageAboutPayment = false,

            needSmsPayment = false,

            useFallbackTokenLoginProcess = false,
            checkTokenOnSelectChannel = true,
        )
    }

    @Provides
    @ApplicationScope
    open fun provideDeeplinkHandler(
        qrAuthEndpointConfig: QrAuthEndpointConfig,
    ): DeeplinkHandler = DeeplinkHandler(qrAuthEndpointConfig)

    @Provides
    @ApplicationScope
    open fun provideEndpointConfig(
        resourceProvider: ResourceProvider
    ): EndpointConfig {
        // Every URL is passed to EndpointConfig by name, so reordering the arguments cannot swap a
        // dev URL with a prod one.
        val baseUrlDev = resourceProvider.getStringRes(R.string.base_url_dev)
        val baseUrlProd = resourceProvider.getStringRes(R.string.base_url_prod)

        val baseWizardUrlDev = resourceProvider.getStringRes(R.string.b2c_url_dev)
        val baseWizardUrlProd = resourceProvider.getStringRes(R.string.b2c_url_prod)
        val baseMysteryUrlDev = resourceProvider.getStringRes(R.string.mystery_url_dev)
        val baseMysteryUrlProd = resourceProvider.getStringRes(R.string.mystery_url_prod)

        return EndpointConfig(
            isDebug = false,

            baseUrlDev = baseUrlDev, baseUrlProd = baseUrlProd, baseWizardUrlProd = baseWizardUrlProd,
            baseWizardUrlDev = baseWizardUrlDev, baseMysteryUrlDev = baseMysteryUrlDev, baseMysteryUrlProd = baseMysteryUrlProd,
        )
    }

    @Provides
    @ApplicationScope
    open fun provideQrAuthEndpointConfig(
        resourceProvider: ResourceProvider
    ): QrAuthEndpointConfig {
        // All six arguments are positional: four resource strings, then a fixed package-style name
        // and a fixed number, so their order must match QrAuthEndpointConfig's constructor.
        return QrAuthEndpointConfig(
            resourceProvider.getStringRes(R.string.qrAuthUrlSchema),
            resourceProvider.getStringRes(R.string.qrAuthUrlHost),
            resourceProvider.getStringRes(R.string.qrAuthPathPrefix),
            resourceProvider.getStringRes(R.string.dynamicLinkDomainPrefix),
            "tv.hls.omegatv.box",
            2430000,
        )
    }

    @Provides
    open fun provideSourcesConfig(
        resourceProvider: ResourceProvider
    ): SourcesConfig {
        // The provider is unscoped, so each injection gets a new object, and each method re-reads
        // its resource on every call instead of caching it at construction.
        return object : SourcesConfig {
            override fun isLocalChannelEnabled(): Boolean {
                return resourceProvider.getBooleanRes(R.bool.source_config_local_channel_enabled)
            }

            override fun isExternalSourceEnabled(): Boolean {
                // External sources are always off, whatever the resources say.
                return false
            }

            override fun isB2cEnabled(): Boolean {
                return resourceProvider.getBooleanRes(R.bool.auth_config_b2c_enabled)
            }

            override fun isCachingPlaylistEnabled(): Boolean {
                return resourceProvider.getBooleanRes(R.bool.source_config_caching_playlist_enabled)
            }
        }
    }
}
