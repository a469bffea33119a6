/*
 * Produces an OkHttp Interceptor through LoggingModule.provideResponseInterceptor, given a
 * LoggerManager and FilteredLoggingInterceptor.UrlFilters. The constructor stores the module and
 * both providers. get() resolves the logger and then the filters and hands them to provide.
 */
package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.debuglogger.LoggerManager;
import okhttp3.Interceptor;

public final class LoggingHttpClientFactoryTwo implements ScopedProvider<Interceptor> {
  private final LoggingModule module;

  private final Provider<LoggerManager> loggerProvider;

  private final Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider;

  public LoggingHttpClientFactoryTwo(LoggingModule module,
      Provider<LoggerManager> loggerProvider,
      Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static LoggingHttpClientFactoryTwo create(LoggingModule module,
      Provider<LoggerManager> loggerProvider, Provider<FilteredLoggingInterceptor.UrlFilters> interceptorProvider) {
    return new LoggingHttpClientFactoryTwo(module, loggerProvider, interceptorProvider);
  }

  public static Interceptor provide(LoggingModule module, LoggerManager loggerManager,
      FilteredLoggingInterceptor.UrlFilters interceptor) {
    // The null check covers only the interceptor the module returns. The LoggerManager and
    // UrlFilters are passed to provideResponseInterceptor without any check.
    return Preconditions.checkNotNull(module.provideResponseInterceptor(loggerManager, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provide(module, loggerProvider.get(), interceptorProvider.get());
  }
}
