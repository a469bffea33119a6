/*
 * Builds the debug logging for HTTP traffic. LogConfig and LoggerManager are singletons, and the
 * config is created first because getOrCreate needs it. Three unscoped providers each wrap an
 * HttpLogInterceptor, for request, response and error events, in a FilteredLoggingInterceptor
 * together with the URL filters.
 */
package com.lorranix.ngtv.di.application

import android.app.Application
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event.EventFlag
import com.lorranix.debuglogger.data.Event.EventType
import com.lorranix.ngtv.di.application.FilteredLoggingInterceptor.UrlFilters
import app.contract.PreferenceStore
import dagger.Module
import dagger.Provides
import app.debuglog.HttpLogInterceptor
import app.debuglog.LogConfig
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
class LoggingModule {

    @Provides
    fun provideRequestInterceptor(
        loggerManager: LoggerManager,
        filters: UrlFilters?
    ): Interceptor {
        return FilteredLoggingInterceptor(
            HttpLogInterceptor(
                loggerManager,
                EventType.Request
            ), filters
        )
    }

    @Provides
    fun provideResponseInterceptor(
        loggerManager: LoggerManager,
        filters: UrlFilters?
    ): Interceptor {
        return FilteredLoggingInterceptor(
            HttpLogInterceptor(
                loggerManager,
                EventType.Response
            ), filters
        )
    }

    /**
     * Unscoped, so a fresh UrlFilters with these three patterns is built for each consumer. The
     * third pattern escapes its dot, so it needs a literal "channel." rather than any character
     * after "channel".
     */
    @Provides
    fun provideUrlFilters(): UrlFilters {
        return UrlFilters.Builder()
            .addFilter(""".+invalid_devices.+""".toRegex())
            .addFilter(""".+/timeshift/get/.+/index.+""".toRegex())
            .addFilter(""".+epg/v3/.+/channel\..+""".toRegex())
            .build()
    }

    @Provides
    fun provideErrorInterceptor(
        loggerManager: LoggerManager,
        filters: UrlFilters?
    ): Interceptor {
        return FilteredLoggingInterceptor(
            HttpLogInterceptor(
                loggerManager,
                EventType.Error
            ), filters
        )
    }

    @Provides
    @Singleton
    fun provideLoggerManager(application: Application, settings: LogConfig): LoggerManager =
        LoggerManager.getOrCreate(application, settings)

    @Provides
    @Singleton
    fun provideLoggerSettings(
        featuresManager: FeatureChecker,
        preferences: PreferenceStore
    ): LogConfig {
        // BASE events are always logged. Headers and bodies are added only when the debug-logger
        // feature flag is on and the preferences report offline mode; if either is false, only
        // BASE is set.
        return LogConfig.Builder().apply {
            addFlag(EventFlag.BASE)
            if (featuresManager.isFeatureEnabled(FeatureFlags.DEBUG_LOGGER_ENABLED) && preferences.isOfflineMode()) {
                addFlag(EventFlag.HEADERS)
                addFlag(EventFlag.BODY)
            }
            // Caps the log at 100 rows with a period of 15 * 60 = 900 seconds, which is fifteen
            // minutes.
            setMaxRows(100)
            setPeriodSec(15 * 60)
        }.build()
    }
}
