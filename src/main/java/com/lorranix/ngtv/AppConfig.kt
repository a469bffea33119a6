package com.lorranix.ngtv

/**
 * Application-wide switches, built once by ConfigModule. The forward-activity flags are fixed per
 * build; hasMultiPlatformApps comes from resources. Analytics (AppAnalytics) and Crashlytics
 * collection (CrashReporterModule) are on in every build.
 */
data class AppConfig(
    val isForwardActivityEnabled: Boolean,
    val isForwardActivityTwinEnabled: Boolean,
    val isForwardActivityThanksEnabled: Boolean,
    val hasMultiPlatformApps: Boolean
) {

    fun isAnalyticsEnabled(): Boolean = true

    /**
     * Passed to FirebaseCrashlytics.setCrashlyticsCollectionEnabled at start-up.
     */
    fun crashlyticsSetting(): Boolean = true
}
