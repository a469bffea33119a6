/*
 * Produces a PreferenceStore through AppModule.providePreferenceStore from an app.prefs3
 * AppPreferences, in the same shape as the PlaybackStateStore factory. get() resolves the
 * dependency and then calls provide, which null-checks the module's result. PreferenceStore is the
 * type DeviceHelperFactory takes as its settings input.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PreferenceStore;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs3.AppPreferences;

public final class AppModuleFProviderFactory implements ScopedProvider<PreferenceStore> {
  private final AppModule module;

  private final Provider<AppPreferences> dependencyProvider;

  public AppModuleFProviderFactory(AppModule module,
      Provider<AppPreferences> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static AppModuleFProviderFactory create(AppModule module,
      Provider<AppPreferences> dependencyProvider) {
    return new AppModuleFProviderFactory(module, dependencyProvider);
  }

  public static PreferenceStore provide(AppModule module, AppPreferences dependency) {
    return Preconditions.checkNotNull(module.providePreferenceStore(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceStore get() {
    return provide(module, dependencyProvider.get());
  }
}
