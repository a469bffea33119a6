package com.lorranix.ngtv.di.application;

import app.contract.FlagHolder;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces FlagHolder from AppPreferences through AppModule.provideFlagHolder.
 */
public final class PreferencesProviderFactory implements c_2<FlagHolder> {

  private final AppModule module;

  private final a_2<AppPreferences> provider;

  public PreferencesProviderFactory(AppModule module, a_2<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PreferencesProviderFactory create(AppModule module,
      a_2<AppPreferences> provider) {
    return new PreferencesProviderFactory(module, provider);
  }

  public static FlagHolder providePreferences(AppModule instance, AppPreferences prefManager) {
    return e_2.c(
      instance.provideFlagHolder(prefManager),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public FlagHolder get() {
    // Each call reads the provider and calls the module again; this class keeps no instance.
    return providePreferences(module, provider.get());
  }

}
