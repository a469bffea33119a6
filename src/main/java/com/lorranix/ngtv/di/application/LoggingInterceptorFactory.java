/*
 * Supplies FilteredLoggingInterceptor.UrlFilters straight from LoggingModule.provideUrlFilters;
 * get() adds nothing but the call.
 */
package com.lorranix.ngtv.di.application;

import app.di3.ScopedProvider;

public final class LoggingInterceptorFactory implements ScopedProvider<FilteredLoggingInterceptor.UrlFilters> {
  private final LoggingModule module;

  public LoggingInterceptorFactory(LoggingModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(LoggingModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static FilteredLoggingInterceptor.UrlFilters provide(LoggingModule module) {
    // The other factories here wrap their result in checkNotNull, but this one does not, so
    // whatever the module returns, null included, is handed back.
    return module.provideUrlFilters();
  }

  @Override
  public FilteredLoggingInterceptor.UrlFilters get() {
    return provide(module);
  }
}
