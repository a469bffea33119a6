/*
 * Static injectors that each assign one dependency directly to a field of a StartTariffFragment,
 * with parameter names that do not match the fields.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

import com.lorranix.core.AuthConfig;

public final class StartTariffFragmentMembers {
  public static void injectNavigator(StartTariffFragment instance, AppPreferences navigator) {
    // The AppPreferences named navigator is stored in uiHelper.
    instance.uiHelper = navigator;
  }

  public static void injectSessionManager(StartTariffFragment instance, AuthConfig sessionManager) {
    instance.authConfig = sessionManager;
  }

  public static void injectErrorHandler(StartTariffFragment instance, AppSettings errorHandler) {
    // AppSettings goes into gsonUtils.
    instance.gsonUtils = errorHandler;
  }

  public static void injectViewModelFactory(StartTariffFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
