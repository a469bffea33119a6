package com.lorranix.ngtv.ui.homemenu;

import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort;

import app.di3.ScopedProvider;
import app.di3.Preconditions;

/**
 * Exposes the home menu as the HomeMenuPresenterPort type from the bottommenu package, built by
 * createPresenterPort.
 */
public final class HomeMenuPresenterPortFactory implements ScopedProvider<HomeMenuPresenterPort> {
  private final HomeMenuModule homeMenuModule;

  public HomeMenuPresenterPortFactory(HomeMenuModule homeMenuModule) {
    this.homeMenuModule = homeMenuModule;
  }

  @Override
  public HomeMenuPresenterPort get() {
    return providePresenterPort(homeMenuModule);
  }

  public static HomeMenuPresenterPortFactory create(HomeMenuModule homeMenuModule) {
    return new HomeMenuPresenterPortFactory(homeMenuModule);
  }

  /**
   * Takes no dependencies beyond the module. It is called on each get(), and its result passes
   * through Preconditions.checkNotNull with the null-return message.
   */
  public static HomeMenuPresenterPort providePresenterPort(HomeMenuModule homeMenuModule) {
    return Preconditions.checkNotNull(homeMenuModule.createPresenterPort(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
