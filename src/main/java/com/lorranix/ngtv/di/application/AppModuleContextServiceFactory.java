/*
 * Builds an AppSettings by handing a Context and an app.prefs2 AppPreferences to
 * AppServicesModule.provideAppStore. The constructor only stores the module and the two providers.
 * Nothing is resolved until get(), which pulls a value from each provider and routes both through
 * the static provide method.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.auth3.AppSettings;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs2.AppPreferences;

public final class AppModuleContextServiceFactory implements ScopedProvider<AppSettings> {
  private final AppServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  public AppModuleContextServiceFactory(AppServicesModule module,
      Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AppModuleContextServiceFactory create(AppServicesModule module,
      Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
    return new AppModuleContextServiceFactory(module, contextProvider, settingsProvider);
  }

  public static AppSettings provide(AppServicesModule module, Context context, AppPreferences settings) {
    return Preconditions.checkNotNull(module.provideAppStore(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppSettings get() {
    return provide(module, contextProvider.get(), settingsProvider.get());
  }
}
