/*
 * Supplies a SettingParentalControlPresenterBase from
 * HomeMenuModule.createParentalControlPresenter, which needs a
 * ParentalControl.ParentalControlManager and a LoggerManager. The factory holds the module and the
 * two Provider handles. get() resolves both and forwards to the static providePresenter, where the
 * module's result passes through Preconditions.checkNotNull. No presenter is kept between calls,
 * so each get() asks the module again.
 */
package com.lorranix.ngtv.ui.homemenu;

import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.ngtv.contracts.ParentalControl;
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlPresenterBase;

import app.di3.ScopedProvider;
import app.di3.Preconditions;

import javax.inject.Provider;

public final class SettingParentalControlPresenterFactory implements ScopedProvider<SettingParentalControlPresenterBase> {
  private final HomeMenuModule homeMenuModule;

  private final Provider<ParentalControl.ParentalControlManager> parentalControlManager;

  private final Provider<LoggerManager> loggerManager;

  /**
   * Stores the three references; neither handle is read here.
   */
  public SettingParentalControlPresenterFactory(HomeMenuModule homeMenuModule,
                                                Provider<ParentalControl.ParentalControlManager> parentalControlManager,
                                                Provider<LoggerManager> loggerManager) {
    this.homeMenuModule = homeMenuModule;
    this.parentalControlManager = parentalControlManager;
    this.loggerManager = loggerManager;
  }

  @Override
  public SettingParentalControlPresenterBase get() {
    // The manager handle resolves before the logger handle, following Java's left-to-right
    // argument order; if the manager's get() throws, the logger is never requested.
    return providePresenter(homeMenuModule, parentalControlManager.get(), loggerManager.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static SettingParentalControlPresenterFactory create(HomeMenuModule homeMenuModule,
      Provider<ParentalControl.ParentalControlManager> parentalControlManager,
      Provider<LoggerManager> loggerManager) {
    return new SettingParentalControlPresenterFactory(homeMenuModule, parentalControlManager, loggerManager);
  }

  /**
   * Usable directly with resolved dependencies. The module's result goes through Preconditions.checkNotNull with the
   * null-return message, the same as the other home menu providers.
   */
  public static SettingParentalControlPresenterBase providePresenter(HomeMenuModule homeMenuModule,
      ParentalControl.ParentalControlManager parentalControlManager, LoggerManager loggerManager) {
    return Preconditions.checkNotNull(homeMenuModule.createParentalControlPresenter(parentalControlManager, loggerManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
