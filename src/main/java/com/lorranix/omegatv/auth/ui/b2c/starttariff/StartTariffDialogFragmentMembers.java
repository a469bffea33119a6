/*
 * Static injectors that each assign one dependency to a field of a StartTariffDialogFragment. The
 * fragment receives the same four types as StartTariffFragment, but in differently named fields.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

import com.lorranix.core.AuthConfig;

public final class StartTariffDialogFragmentMembers {
  public static void injectNavigator(StartTariffDialogFragment instance, AppPreferences navigator) {
    instance.appPreferences = navigator;
  }

  public static void injectSessionManager(StartTariffDialogFragment instance,
      AuthConfig sessionManager) {
    instance.authConfig = sessionManager;
  }

  public static void injectErrorHandler(StartTariffDialogFragment instance,
      AppSettings errorHandler) {
    // The AppSettings given as errorHandler lands in paymentGateway.
    instance.paymentGateway = errorHandler;
  }

  public static void injectViewModelFactory(StartTariffDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
