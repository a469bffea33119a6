/*
 * Builds a Function0<Unit> callback with CrashReporterModule.provideCrashlytics from a Context, an
 * AppConfig and another Function0<Unit>. The input callback has the same type as the output and as
 * several other callbacks in this package. Which one arrives through dependency3Provider is
 * therefore fixed only by whoever constructs this factory. get() reads the three providers in
 * field order and passes them to provide, which null-checks the module's result.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.lorranix.ngtv.AppConfig;

public final class CrashReporterContextSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final CrashReporterModule module;
  private final javax.inject.Provider<Context> dependencyProvider;
  private final javax.inject.Provider<AppConfig> dependency2Provider;
  /**
   * This provider has the same Function0<Unit> type as this factory's own output, and nothing in
   * this class tells one callback from another.
   */
  private final javax.inject.Provider<Function0<Unit>> dependency3Provider;

  public CrashReporterContextSinkFactory(CrashReporterModule module, javax.inject.Provider<Context> dependencyProvider, javax.inject.Provider<AppConfig> dependency2Provider, javax.inject.Provider<Function0<Unit>> dependency3Provider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
  }

  public static CrashReporterContextSinkFactory create(CrashReporterModule module, javax.inject.Provider<Context> dependencyProvider, javax.inject.Provider<AppConfig> dependency2Provider, javax.inject.Provider<Function0<Unit>> dependency3Provider) {
    return new CrashReporterContextSinkFactory(module, dependencyProvider, dependency2Provider, dependency3Provider);
  }

  public static Function0<Unit> provide(CrashReporterModule module, Context dependency,
      AppConfig dependency2, Function0<Unit> dependency3) {
    return Preconditions.checkNotNull(module.provideCrashlytics(dependency, dependency2, dependency3), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module, dependencyProvider.get(), dependency2Provider.get(), dependency3Provider.get());
  }
}
