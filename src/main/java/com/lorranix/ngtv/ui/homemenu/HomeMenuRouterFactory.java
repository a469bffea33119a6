package com.lorranix.ngtv.ui.homemenu;

import app.di3.ScopedProvider;
import app.di3.Preconditions;

/**
 * Despite the name, the value produced is a HomeMenuPresenter, taken from createHomeMenuPresenter.
 */
public final class HomeMenuRouterFactory implements ScopedProvider<HomeMenuPresenter> {
  private final HomeMenuModule homeMenuModule;

  public HomeMenuRouterFactory(HomeMenuModule homeMenuModule) {
    this.homeMenuModule = homeMenuModule;
  }

  @Override
  public HomeMenuPresenter get() {
    return provideHomeMenuRouter(homeMenuModule);
  }

  public static HomeMenuRouterFactory create(HomeMenuModule homeMenuModule) {
    return new HomeMenuRouterFactory(homeMenuModule);
  }

  /**
   * Needs only the module. Each get() calls it again, and the result passes through Preconditions.checkNotNull with the
   * null-return message.
   */
  public static HomeMenuPresenter provideHomeMenuRouter(HomeMenuModule homeMenuModule) {
    return Preconditions.checkNotNull(homeMenuModule.createHomeMenuPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
