/*
 * Supplies a Function0<Unit> callback that AppModule.provideLifecycleLogger builds from the
 * Application. The factory holds only the module and the Application provider. get() reads the
 * provider, calls the module and null-checks the callback, repeating that work on each call since
 * no result is stored.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ApplicationLogSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final AppModule module;
  private final javax.inject.Provider<Application> dependencyProvider;

  public ApplicationLogSinkFactory(AppModule module, javax.inject.Provider<Application> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ApplicationLogSinkFactory create(AppModule module, javax.inject.Provider<Application> dependencyProvider) {
    return new ApplicationLogSinkFactory(module, dependencyProvider);
  }

  public static Function0<Unit> provide(AppModule module, Application dependency) {
    return Preconditions.checkNotNull(module.provideLifecycleLogger(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module, dependencyProvider.get());
  }
}
