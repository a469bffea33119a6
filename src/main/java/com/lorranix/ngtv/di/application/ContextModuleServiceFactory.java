/*
 * Produces the app.prefs2 AppPreferences from a Context using StorageModule.provideAppStorage;
 * this is the only factory here that calls StorageModule. That AppPreferences type is the settings
 * input of AppModuleContextServiceFactory. It is a different type from the app.prefs3
 * AppPreferences used by the PlaybackStateStore and PreferenceStore factories.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs2.AppPreferences;

public final class ContextModuleServiceFactory implements ScopedProvider<AppPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public ContextModuleServiceFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextModuleServiceFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new ContextModuleServiceFactory(module, contextProvider);
  }

  public static AppPreferences provide(StorageModule module, Context context) {
    return Preconditions.checkNotNull(module.provideAppStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppPreferences get() {
    return provide(module, contextProvider.get());
  }
}
