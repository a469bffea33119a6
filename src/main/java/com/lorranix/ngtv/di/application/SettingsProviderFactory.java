/*
 * Derives a TimeProvider from an app.prefs3.AppPreferences through AppModule.provideTimeProvider.
 * get() resolves the preferences anew on each call and passes them, with the module, to the static
 * provideSettings, which needs no factory instance.
 */
package com.lorranix.ngtv.di.application;

import app.contract.TimeProvider;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class SettingsProviderFactory implements ScopedProvider<TimeProvider> {

  private final AppModule module;

  private final Provider<AppPreferences> provider;

  public SettingsProviderFactory(AppModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SettingsProviderFactory create(AppModule module,
      Provider<AppPreferences> provider) {
    return new SettingsProviderFactory(module, provider);
  }

  public static TimeProvider provideSettings(AppModule instance, AppPreferences store) {
    // Preconditions.checkNotNull receives the module result along with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideTimeProvider(store),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public TimeProvider get() {
    return provideSettings(module, provider.get());
  }

}
