/*
 * Produces an OkHttp Interceptor through LoggingModule.provideErrorInterceptor from the same two
 * inputs as the request and response interceptor factories: a LoggerManager and the UrlFilters.
 * get() resolves the logger first and the filters second, then provide null-checks the
 * interceptor. The module method called is the only thing that separates this class from its two
 * siblings.
 */
package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.debuglogger.LoggerManager;
import okhttp3.Interceptor;

/**
 * This class keeps no interceptor between calls, so each get() asks the module for a new one.
 */
public final class LoggingHttpClientFactoryThree implements ScopedProvider<Interceptor> {
  private final LoggingModule module;

  private final Provider<LoggerManager> loggerProvider;

  private final Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider;

  public LoggingHttpClientFactoryThree(LoggingModule module,
      Provider<LoggerManager> loggerProvider,
      Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static LoggingHttpClientFactoryThree create(LoggingModule module,
      Provider<LoggerManager> loggerProvider, Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    return new LoggingHttpClientFactoryThree(module, loggerProvider, interceptorProvider);
  }

  public static Interceptor provide(LoggingModule module, LoggerManager loggerManager,
      FilteredLoggingInterceptor.UrlFilters interceptor) {
    return Preconditions.checkNotNull(module.provideErrorInterceptor(loggerManager, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provide(module, loggerProvider.get(), interceptorProvider.get());
  }
}
