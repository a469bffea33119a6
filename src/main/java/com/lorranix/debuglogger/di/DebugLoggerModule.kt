/*
 * Provides the singletons the logger graph needs: a Room database and its DAO, a repository over
 * the DAO and LoggerStorage, a LabelHelper, the event filter, and a LokiSender that posts through
 * one shared OkHttpClient. That client hands 401 replies to AuthInterceptor, which resends them
 * once with basic auth from LogConfig.
 */
package com.lorranix.debuglogger.di

import android.app.Application
import androidx.room.Room
import com.lorranix.debuglogger.data.LabelHelper
import com.lorranix.debuglogger.data.TimeStamp
import com.lorranix.debuglogger.db.LoggerDao
import com.lorranix.debuglogger.db.LoggerDatabase
import com.lorranix.debuglogger.db.LoggerRepository
import com.lorranix.debuglogger.db.LoggerStorage
import com.lorranix.debuglogger.db.RepositoryImpl
import com.lorranix.debuglogger.service.FilterLoggerEvent
import dagger.Module
import dagger.Provides
import app.debuglog.LogConfig
import app.loki.LokiSender
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@Suppress("unused")
class DebugLoggerModule {
    @Provides
    @Singleton
    fun provideDatabase(application: Application): LoggerDatabase {
        // Being @Singleton, this opens one Room instance per component, in the file named by
        // databaseName().
        return Room.databaseBuilder<LoggerDatabase>(
            application,
            LoggerDatabase::class.java,
            LoggerDatabase.databaseName()
        ).build()
    }

    @Provides
    @Singleton
    fun provideLoggerDao(database: LoggerDatabase): LoggerDao {
        return database.loggerDao()
    }

    @Provides
    @Singleton
    fun provideEventSender(
        client: OkHttpClient,
        repository: LoggerRepository,
        labelHelper: LabelHelper,
        loggerSettings: LogConfig
    ): LokiSender {
        // The sender gets a callback that wraps a millisecond value in a TimeStamp and stores it
        // through the repository, so the sender itself never touches the database.
        return LokiSender(client, { repository.updateTimeStamp(TimeStamp.fromMillis(it)) }, labelHelper, loggerSettings)
    }

    @Provides
    @Singleton
    fun provideFilterLoggerEvent(
        repository: LoggerRepository,
        loggerSettings: LogConfig,
    ): FilterLoggerEvent {
        return FilterLoggerEvent(repository, loggerSettings)
    }

    @Provides
    @Singleton
    fun provideLabelHelper(storage: LoggerStorage, application: Application): LabelHelper {
        return LabelHelper.LabelHelperImpl(storage, application)
    }

    @Provides
    @Singleton
    fun provideRepository(loggerDao: LoggerDao, loggerStorage: LoggerStorage): LoggerRepository {
        return RepositoryImpl(loggerDao, loggerStorage)
    }

    @Provides
    @Singleton
    fun provideHttpClient(loggerSettings: LogConfig): OkHttpClient {
        // All four timeouts are 30 seconds. callTimeout bounds the whole call, including redirects
        // and auth retries, so a slow upload fails after 30 seconds even when each single read or
        // write stays under its own limit.
        return OkHttpClient.Builder()
            .authenticator(AuthInterceptor(loggerSettings))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
