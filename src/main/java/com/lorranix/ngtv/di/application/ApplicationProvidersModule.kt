package com.lorranix.ngtv.di.application

import app.di.ConfigModule
import app.di.DatabaseModule
import app.di.EpgModule
import app.di.InteractorModule
import app.di.MiscModule
import app.di.NetworkModule
import app.di.PhoneInputModule
import app.di.PlaylistModule
import app.di4.MediatekaModule
import dagger.Module
import di.settings.SettingsModule

/**
 * The modules that provide the application's objects: Android and app services, configuration
 * from resources, network clients, database, playlist, guide, interactors, Mediateka and
 * settings.
 */
@Module(
    includes = [
        AppModule::class,
        StorageModule::class,
        AppServicesModule::class,
        AnalyticsModule::class,
        CrashReporterModule::class,
        InterceptorModule::class,
        LoggingModule::class,
        ConfigModule::class,
        NetworkModule::class,
        DatabaseModule::class,
        PlaylistModule::class,
        app.di2.PlaylistModule::class,
        EpgModule::class,
        InteractorModule::class,
        MiscModule::class,
        PhoneInputModule::class,
        MediatekaModule::class,
        SettingsModule::class
    ]
)
class ApplicationProvidersModule
