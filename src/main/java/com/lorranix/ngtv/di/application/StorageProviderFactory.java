package com.lorranix.ngtv.di.application;

import app.contract.ToggleSettings;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces ToggleSettings from AppPreferences through AppModule.provideToggleSettings.
 */
public final class StorageProviderFactory implements c_2<ToggleSettings> {

  private final AppModule module;

  private final a_2<AppPreferences> provider;

  public StorageProviderFactory(AppModule module, a_2<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StorageProviderFactory create(AppModule module,
      a_2<AppPreferences> provider) {
    return new StorageProviderFactory(module, provider);
  }

  public static ToggleSettings provideStorage(AppModule instance, AppPreferences storage) {
    return e_2.c(
      instance.provideToggleSettings(storage),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ToggleSettings get() {
    // Each call asks the provider for AppPreferences and the module for a result; this class
    // caches neither.
    return provideStorage(module, provider.get());
  }

}
