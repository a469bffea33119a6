/*
 * Produces a FeatureChecker via AppModule.provideFeaturesManager from a Context, null-checked in
 * provide. FeatureChecker is the type that both DeviceHelperFactory and DomainHelperFactory take
 * as their helper input. get() resolves the Context anew on each call.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.feature.FeatureChecker;
import javax.inject.Provider;

public final class ContextHelperFactory implements ScopedProvider<FeatureChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public static FeatureChecker provide(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideFeaturesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeatureChecker get() {
    return provide(module, contextProvider.get());
  }
}
