/*
 * Declares the Dagger singleton graph over DebugLoggerModule. The application, LogConfig and
 * LoggerStorage come from the caller through the builder, and the inject methods fill @Inject
 * fields of the listed classes, as EventSenderService does at the start of doWork.
 */
package com.lorranix.debuglogger.di

import android.app.Application
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.db.LoggerStorage
import com.lorranix.debuglogger.service.EventSenderService
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import dagger.BindsInstance
import dagger.Component
import app.debuglog.LogConfig
import javax.inject.Singleton

@Component(modules = [DebugLoggerModule::class])
@Singleton
interface DebugLoggerComponent {

    fun provideApplication(): Application

    fun injectLoggerManager(loggerManager: LoggerManager)

    fun injectEventSenderService(eventSenderService: EventSenderService)

    fun injectLoggerDebugActivity(activity: LoggerDebugActivity)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindApplication(application: Application): Builder

        @BindsInstance
        fun bindLoggerSettings(loggerSettings: LogConfig): Builder

        @BindsInstance
        fun bindStorage(storage: LoggerStorage): Builder

        // Dagger fails here if a non-nullable bound instance was not set.
        fun build(): DebugLoggerComponent

    }
}
