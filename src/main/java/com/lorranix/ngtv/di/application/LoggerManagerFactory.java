/*
 * Produces a LoggerManager from LoggingModule.provideLoggerManager, given the Application and a
 * LogConfig. The LogConfig input is the type DeviceHelperFactory supplies. The LoggerManager made
 * here is the first input of all three logging Interceptor factories in this package. get() reads
 * the Application and then the LogConfig before the null-checked module call.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import app.debuglog.LogConfig;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.debuglogger.LoggerManager;

public final class LoggerManagerFactory implements ScopedProvider<LoggerManager> {
  private final LoggingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LogConfig> settingsProvider;

  public LoggerManagerFactory(LoggingModule module, Provider<Application> applicationProvider,
      Provider<LogConfig> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LoggerManagerFactory create(LoggingModule module,
      Provider<Application> applicationProvider, Provider<LogConfig> settingsProvider) {
    return new LoggerManagerFactory(module, applicationProvider, settingsProvider);
  }

  public static LoggerManager provide(LoggingModule module, Application application,
      LogConfig settings) {
    return Preconditions.checkNotNull(module.provideLoggerManager(application, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoggerManager get() {
    return provide(module, applicationProvider.get(), settingsProvider.get());
  }
}
