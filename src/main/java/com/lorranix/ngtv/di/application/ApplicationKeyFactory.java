/*
 * Produces an ActivityResultHandler by passing a PlayerScreen and a ToggleView to
 * AppModule.providePermissionManager. The PlayerScreen input is the type AppModuleCoreFactory
 * supplies. The ActivityResultHandler output is one of the five inputs AppModuleWithContextFactory
 * takes. get() resolves first and then second, and provide null-checks the module's result.
 */
package com.lorranix.ngtv.di.application;

import app.contract.ActivityResultHandler;
import app.contract.PlayerScreen;
import app.contract.ToggleView;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;

public final class ApplicationKeyFactory implements ScopedProvider<ActivityResultHandler> {
  private final AppModule module;

  private final Provider<PlayerScreen> firstProvider;

  private final Provider<ToggleView> secondProvider;

  public ApplicationKeyFactory(AppModule module, Provider<PlayerScreen> firstProvider,
      Provider<ToggleView> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ApplicationKeyFactory create(AppModule module, Provider<PlayerScreen> firstProvider,
      Provider<ToggleView> secondProvider) {
    return new ApplicationKeyFactory(module, firstProvider, secondProvider);
  }

  public static ActivityResultHandler provide(AppModule module, PlayerScreen first,
      ToggleView second) {
    return Preconditions.checkNotNull(module.providePermissionManager(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityResultHandler get() {
    return provide(module, firstProvider.get(), secondProvider.get());
  }
}
