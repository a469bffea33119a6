/*
 * Supplies a Function0<Unit> built by AppModule.toastHelper from a Context. The Application-based
 * callback factories here take an Application instead, while this one needs a Context, the type
 * ApplicationContextFactory2 produces. get() reads the Context provider and hands it to provide,
 * which null-checks the module's result before returning it.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ContextEventSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final AppModule module;
  private final javax.inject.Provider<Context> dependencyProvider;

  public ContextEventSinkFactory(AppModule module, javax.inject.Provider<Context> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ContextEventSinkFactory create(AppModule module, javax.inject.Provider<Context> dependencyProvider) {
    return new ContextEventSinkFactory(module, dependencyProvider);
  }

  public static Function0<Unit> provide(AppModule module, Context dependency) {
    return Preconditions.checkNotNull(module.toastHelper(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module, dependencyProvider.get());
  }
}
