/*
 * Supplies a Crashlytics-backed Timber tree and an empty interceptor set; @Reusable lets Dagger
 * cache either value without promising one shared instance.
 */
package com.lorranix.ngtv.di.application

import dagger.Module
import dagger.Provides
import dagger.Reusable
import logger.Logger
import app.logging.CrashlyticsLogTree
import okhttp3.Interceptor
import timber.log.Timber

@Module
class InterceptorModule {

    @Provides
    @Reusable
    fun provideTaskExecutor(): Timber.Tree {
        return CrashlyticsLogTree()
    }

    @Provides
    @Reusable
    fun provideInterceptors(): Set<Interceptor> = emptySet()
}
