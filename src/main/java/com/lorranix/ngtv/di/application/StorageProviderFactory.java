/*
 * Derives a ToggleSettings from an app.prefs3.AppPreferences through
 * AppModule.provideToggleSettings, the same input SessionProviderFactory uses for ToggleView. Each
 * get() resolves the preferences again and calls the module through the static provideStorage.
 */
package com.lorranix.ngtv.di.application;

import app.contract.ToggleSettings;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class StorageProviderFactory implements ScopedProvider<ToggleSettings> {

  private final AppModule module;

  private final Provider<AppPreferences> provider;

  public StorageProviderFactory(AppModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StorageProviderFactory create(AppModule module,
      Provider<AppPreferences> provider) {
    return new StorageProviderFactory(module, provider);
  }

  public static ToggleSettings provideStorage(AppModule instance, AppPreferences storage) {
    // The module result is wrapped in Preconditions.checkNotNull with the non-@Nullable message
    // before it is returned.
    return Preconditions.checkNotNull(
      instance.provideToggleSettings(storage),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ToggleSettings get() {
    return provideStorage(module, provider.get());
  }

}
