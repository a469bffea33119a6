/*
 * Supplies a Function0<Unit>, a no-argument callback returning Unit, by passing an Application to
 * AppModule.provideInitializerRemoteConfig. Nothing runs at construction. get() fetches the
 * Application, asks the module for the callback and null-checks it. The callback is only returned
 * here, never invoked.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Several factories in this package provide the same Function0<Unit> type, so the type alone does
 * not tell these bindings apart.
 */
public final class ApplicationAnalyticsSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final AppModule module;
  private final javax.inject.Provider<Application> dependencyProvider;

  public ApplicationAnalyticsSinkFactory(AppModule module, javax.inject.Provider<Application> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ApplicationAnalyticsSinkFactory create(AppModule module, javax.inject.Provider<Application> dependencyProvider) {
    return new ApplicationAnalyticsSinkFactory(module, dependencyProvider);
  }

  public static Function0<Unit> provide(AppModule module, Application dependency) {
    return Preconditions.checkNotNull(module.provideInitializerRemoteConfig(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module, dependencyProvider.get());
  }
}
