package com.lorranix.ngtv.ui.homemenu;

import app.di3.c_2;
import app.di3.e_2;

/**
 * Despite the name, the value produced is a HomeMenuPresenter, taken from createHomeMenuPresenter.
 */
public final class HomeMenuRouterFactory implements c_2<HomeMenuPresenter> {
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
   * Needs only the module. Each get() calls it again, and the result passes through e_2.c with the
   * null-return message.
   */
  public static HomeMenuPresenter provideHomeMenuRouter(HomeMenuModule homeMenuModule) {
    return e_2.c(homeMenuModule.createHomeMenuPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
