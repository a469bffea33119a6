package com.lorranix.ngtv.ui.homemenu;

import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.ngtv.contracts.ParentalControl;
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlContract;

import app.di3.c_2;
import app.di3.e_2;

import wc.a_2;

/**
 * Supplies the parental-control settings presenter from HomeMenuModule plus a parental-control
 * manager handle and a logger handle.
 */
public final class SettingParentalControlPresenterFactory implements c_2<SettingParentalControlContract.Presenter> {
  private final HomeMenuModule homeMenuModule;

  private final a_2<ParentalControl.ParentalControlManager> parentalControlManager;

  private final a_2<LoggerManager> loggerManager;

  public SettingParentalControlPresenterFactory(HomeMenuModule homeMenuModule,
                                                a_2<ParentalControl.ParentalControlManager> parentalControlManager,
                                                a_2<LoggerManager> loggerManager) {
    this.homeMenuModule = homeMenuModule;
    this.parentalControlManager = parentalControlManager;
    this.loggerManager = loggerManager;
  }

  @Override
  public SettingParentalControlContract.Presenter get() {
    // Both handles are read on every call, and the module is called again each time; nothing is
    // cached here.
    return providePresenter(homeMenuModule, parentalControlManager.get(), loggerManager.get());
  }

  public static SettingParentalControlPresenterFactory create(HomeMenuModule homeMenuModule,
      a_2<ParentalControl.ParentalControlManager> parentalControlManager,
      a_2<LoggerManager> loggerManager) {
    return new SettingParentalControlPresenterFactory(homeMenuModule, parentalControlManager, loggerManager);
  }

  /**
   * Usable directly with resolved dependencies. The module's result goes through e_2.c with the
   * null-return message, the same as the other home menu providers.
   */
  public static SettingParentalControlContract.Presenter providePresenter(HomeMenuModule homeMenuModule,
      ParentalControl.ParentalControlManager parentalControlManager, LoggerManager loggerManager) {
    return e_2.c(homeMenuModule.createParentalControlPresenter(parentalControlManager, loggerManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
