/*
 * Supplies AppSettings and builds a new instance on every request from Context and AppPreferences,
 * because the binding is unscoped.
 */
package com.lorranix.ngtv.di.application

import android.content.Context
import app.auth3.AppSettings
import dagger.Module
import dagger.Provides
import app.prefs2.AppPreferences

@Module
class AppServicesModule {

    @Provides
    fun provideAppStore(context: Context, appStorage: AppPreferences): AppSettings {
        return AppSettings(context, appStorage)
    }
}
