/*
 * Exposes AppPreferences.getInstance(context) unscoped, so each request calls that factory again.
 */
package com.lorranix.ngtv.di.application

import android.content.Context
import dagger.Module
import dagger.Provides
import app.prefs2.AppPreferences

@Module
class StorageModule {

    @Provides
    fun provideAppStorage(context: Context): AppPreferences = AppPreferences.getInstance(context)
}
