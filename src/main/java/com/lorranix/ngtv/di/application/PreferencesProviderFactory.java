/*
 * Derives a FlagHolder from an app.prefs3.AppPreferences through AppModule.provideFlagHolder; its
 * output is the FlagHolder type that PlayerProviderFactory takes. get() fetches the preferences on
 * each call and repeats the module call, keeping nothing between calls.
 */
package com.lorranix.ngtv.di.application;

import app.contract.FlagHolder;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class PreferencesProviderFactory implements ScopedProvider<FlagHolder> {

  private final AppModule module;

  private final Provider<AppPreferences> provider;

  public PreferencesProviderFactory(AppModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PreferencesProviderFactory create(AppModule module,
      Provider<AppPreferences> provider) {
    return new PreferencesProviderFactory(module, provider);
  }

  public static FlagHolder providePreferences(AppModule instance, AppPreferences prefManager) {
    // The result is passed through Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideFlagHolder(prefManager),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public FlagHolder get() {
    return providePreferences(module, provider.get());
  }

}
