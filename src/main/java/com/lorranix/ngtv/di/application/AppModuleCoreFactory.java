/*
 * Supplies a PlayerScreen by passing an AuthConfig from its provider to
 * AppModule.provideDialogManager and null-checking the result. This class keeps no instance
 * between calls, so each get() asks both the provider and the module again.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PlayerScreen;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.core.AuthConfig;

public final class AppModuleCoreFactory implements ScopedProvider<PlayerScreen> {
  private final AppModule module;

  private final Provider<AuthConfig> coreProvider;

  public AppModuleCoreFactory(AppModule module, Provider<AuthConfig> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  public static AppModuleCoreFactory create(AppModule module, Provider<AuthConfig> coreProvider) {
    return new AppModuleCoreFactory(module, coreProvider);
  }

  public static PlayerScreen provide(AppModule module, AuthConfig core) {
    return Preconditions.checkNotNull(module.provideDialogManager(core), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlayerScreen get() {
    return provide(module, coreProvider.get());
  }
}
