package com.lorranix.ngtv.di.application;

import app.contract.TimeProvider;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces TimeProvider from AppPreferences through AppModule.provideTimeProvider.
 */
public final class SettingsProviderFactory implements c_2<TimeProvider> {

  private final AppModule module;

  private final a_2<AppPreferences> provider;

  public SettingsProviderFactory(AppModule module, a_2<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SettingsProviderFactory create(AppModule module,
      a_2<AppPreferences> provider) {
    return new SettingsProviderFactory(module, provider);
  }

  public static TimeProvider provideSettings(AppModule instance, AppPreferences store) {
    return e_2.c(
      instance.provideTimeProvider(store),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public TimeProvider get() {
    // Each call reads the provider and calls the module again; this class keeps no instance.
    return provideSettings(module, provider.get());
  }

}
