package com.lorranix.ngtv.di.application;

import app.contract.TokenStore;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces TokenStore from AppPreferences through AppModule.provideTokenStore.
 */
public final class RepositoryProviderFactory implements c_2<TokenStore> {

  private final AppModule module;

  private final a_2<AppPreferences> provider;

  public RepositoryProviderFactory(AppModule module, a_2<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryProviderFactory create(AppModule module,
      a_2<AppPreferences> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  public static TokenStore provideRepository(AppModule instance, AppPreferences prefs) {
    return e_2.c(
      instance.provideTokenStore(prefs),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public TokenStore get() {
    // Each call reads the provider and calls the module again; this class keeps no instance.
    return provideRepository(module, provider.get());
  }

}
