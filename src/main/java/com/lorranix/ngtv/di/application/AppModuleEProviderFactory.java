/*
 * Produces a PlaybackStateStore from AppModule.providePlaybackStateStore, fed with an
 * AppPreferences from the app.prefs3 package. That is not the app.prefs2 type of the same simple
 * name used by AppModuleContextServiceFactory. The static provide makes the module call and the
 * null check, while get() only resolves the dependency first.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PlaybackStateStore;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs3.AppPreferences;

public final class AppModuleEProviderFactory implements ScopedProvider<PlaybackStateStore> {
  private final AppModule module;

  private final Provider<AppPreferences> dependencyProvider;

  public AppModuleEProviderFactory(AppModule module,
      Provider<AppPreferences> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static AppModuleEProviderFactory create(AppModule module,
      Provider<AppPreferences> dependencyProvider) {
    return new AppModuleEProviderFactory(module, dependencyProvider);
  }

  public static PlaybackStateStore provide(AppModule module, AppPreferences dependency) {
    return Preconditions.checkNotNull(module.providePlaybackStateStore(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackStateStore get() {
    return provide(module, dependencyProvider.get());
  }
}
