/*
 * Supplies a NetworkChecker by passing a Context to AppModule.provideResourceHelper. Construction
 * stores the module and the provider. get() resolves the Context and calls the static provide,
 * which null-checks the module's result. A caller with a Context in hand can call provide directly
 * and skip the provider.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.platform.NetworkChecker;

public final class ContextServiceFactory2 implements ScopedProvider<NetworkChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory2(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory2 create(AppModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory2(module, contextProvider);
  }

  public static NetworkChecker provide(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideResourceHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkChecker get() {
    return provide(module, contextProvider.get());
  }
}
