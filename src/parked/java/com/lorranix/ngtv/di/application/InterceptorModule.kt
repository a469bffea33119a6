package com.lorranix.ngtv.di.application

import dagger.Module
import dagger.Provides
import dagger.Reusable
import logger.Logger
import app.logging.CrashlyticsLogTree
import okhttp3.Interceptor

@Module
class InterceptorModule {

    @Provides
    @Reusable
    fun provideTaskExecutor(): Logger.TaskExecutor {
        return CrashlyticsLogTree()
    }

    /**
     * An empty set, so this provider adds no interceptors.
     */
    @Provides
    @Reusable
    fun provideInterceptors(): Set<Interceptor> = emptySet()
}
