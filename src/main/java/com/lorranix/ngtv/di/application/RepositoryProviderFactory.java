/*
 * Derives a TokenStore from an app.prefs3.AppPreferences by calling AppModule.provideTokenStore.
 * Each get() asks the preferences provider again and builds the result through the static
 * provideRepository. Callers may also use that method directly with their own module and
 * preferences.
 */
package com.lorranix.ngtv.di.application;

import app.contract.TokenStore;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class RepositoryProviderFactory implements ScopedProvider<TokenStore> {

  private final AppModule module;

  private final Provider<AppPreferences> provider;

  public RepositoryProviderFactory(AppModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryProviderFactory create(AppModule module,
      Provider<AppPreferences> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  public static TokenStore provideRepository(AppModule instance, AppPreferences prefs) {
    // Preconditions.checkNotNull guards the module result with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideTokenStore(prefs),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public TokenStore get() {
    return provideRepository(module, provider.get());
  }

}
