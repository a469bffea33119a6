/*
 * Supplies a Function0<Unit> callback made by AppModule.provideLoggerHelper from an Application
 * and an AppConfig. The two providers are stored at construction and read only in get(),
 * Application first and then AppConfig. The static provide then runs the module method and
 * null-checks its result.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.lorranix.ngtv.AppConfig;

public final class ApplicationCrashSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final AppModule module;
  private final javax.inject.Provider<Application> dependencyProvider;
  private final javax.inject.Provider<AppConfig> dependency2Provider;

  public ApplicationCrashSinkFactory(AppModule module, javax.inject.Provider<Application> dependencyProvider, javax.inject.Provider<AppConfig> dependency2Provider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.dependency2Provider = dependency2Provider;
  }

  public static ApplicationCrashSinkFactory create(AppModule module, javax.inject.Provider<Application> dependencyProvider, javax.inject.Provider<AppConfig> dependency2Provider) {
    return new ApplicationCrashSinkFactory(module, dependencyProvider, dependency2Provider);
  }

  /**
   * Because this is static, callers holding both values can build the callback directly. The
   * argument order matches provideLoggerHelper: Application first, AppConfig second.
   */
  public static Function0<Unit> provide(AppModule module, Application dependency,
      AppConfig dependency2) {
    return Preconditions.checkNotNull(module.provideLoggerHelper(dependency, dependency2), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module, dependencyProvider.get(), dependency2Provider.get());
  }
}
