/*
 * Produces an OkHttp Interceptor from LoggingModule.provideRequestInterceptor, combining a
 * LoggerManager with FilteredLoggingInterceptor.UrlFilters. LoggingHttpClientFactoryTwo and
 * LoggingHttpClientFactoryThree have the same inputs and output and differ only in the module
 * method they call. Picking the wrong one of the three therefore yields a different interceptor of
 * the same type.
 */
package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.debuglogger.LoggerManager;
import okhttp3.Interceptor;

public final class LoggingHttpClientFactory implements ScopedProvider<Interceptor> {
  private final LoggingModule module;

  private final Provider<LoggerManager> loggerProvider;

  private final Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider;

  public LoggingHttpClientFactory(LoggingModule module, Provider<LoggerManager> loggerProvider,
      Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static LoggingHttpClientFactory create(LoggingModule module,
      Provider<LoggerManager> loggerProvider, Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    return new LoggingHttpClientFactory(module, loggerProvider, interceptorProvider);
  }

  public static Interceptor provide(LoggingModule module, LoggerManager loggerManager,
      FilteredLoggingInterceptor.UrlFilters interceptor) {
    // LoggingInterceptorFactory, which produces UrlFilters, does not null-check its value. The
    // module can therefore receive a null here if that factory supplies it.
    return Preconditions.checkNotNull(module.provideRequestInterceptor(loggerManager, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provide(module, loggerProvider.get(), interceptorProvider.get());
  }
}
