package com.lorranix.ngtv.di.application;

import app.contract.ToggleView;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces ToggleView from AppPreferences through AppModule.provideToggleView.
 */
public final class SessionProviderFactory implements c_2<ToggleView> {

  private final AppModule module;

  private final a_2<AppPreferences> provider;

  public SessionProviderFactory(AppModule module, a_2<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionProviderFactory create(AppModule module,
      a_2<AppPreferences> provider) {
    return new SessionProviderFactory(module, provider);
  }

  public static ToggleView provideSession(AppModule instance, AppPreferences storage) {
    return e_2.c(
      instance.provideToggleView(storage),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ToggleView get() {
    // Each call reads the provider and calls the module again; this class keeps no instance.
    return provideSession(module, provider.get());
  }

}
