/*
 * Dagger module that builds one AppAnalytics, attaches a Firebase Analytics tracker to it as a
 * logger, and exposes that same object as AnalyticsManager.
 */
package com.lorranix.ngtv.di.application

import android.content.Context
import analytics2.AnalyticsManager
import app.prefs3.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorranix.ngtv.AppConfig
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import dagger.Module
import dagger.Provides
import dagger.Reusable
import tracking.FirebaseAnalyticsTracker

@Module
class AnalyticsModule {

    @Reusable
    @Provides
    fun provideAppAnalytics(
        @ApplicationContext appContext: Context,
        sharedPrefManager: AppPreferences,
        appConfig: AppConfig
    ): AppAnalytics {
        val instance = FirebaseAnalytics.getInstance(appContext)
        val firebaseAnalyticsTracker = FirebaseAnalyticsTracker(instance)
        val appAnalytics = AppAnalytics(
            appContext,
            sharedPrefManager,
            "test",
            appConfig
        )
        // The tracker is attached before the object is returned, so anything injected with it
        // already logs to Firebase.
        appAnalytics.addLogger(analyticsLogger = firebaseAnalyticsTracker)
        return appAnalytics
    }

    /**
     * Binds AnalyticsManager to the AppAnalytics made by provideAppAnalytics instead of building a
     * new one, so it carries the Firebase tracker.
     */
    @Reusable
    @Provides
    fun provideAnalyticsTracker(
        appAnalytics: AppAnalytics
    ): AnalyticsManager = appAnalytics
}
