/*
 * Derives a ToggleView from an app.prefs3.AppPreferences through AppModule.provideToggleView.
 * get() fetches the preferences from its provider on every call and reruns the module method
 * through the static provideSession, so any sharing of one ToggleView depends on the surrounding
 * scope.
 */
package com.lorranix.ngtv.di.application;

import app.contract.ToggleView;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class SessionProviderFactory implements ScopedProvider<ToggleView> {

  private final AppModule module;

  private final Provider<AppPreferences> provider;

  public SessionProviderFactory(AppModule module, Provider<AppPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionProviderFactory create(AppModule module,
      Provider<AppPreferences> provider) {
    return new SessionProviderFactory(module, provider);
  }

  public static ToggleView provideSession(AppModule instance, AppPreferences storage) {
    // The module result goes through Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideToggleView(storage),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ToggleView get() {
    return provideSession(module, provider.get());
  }

}
