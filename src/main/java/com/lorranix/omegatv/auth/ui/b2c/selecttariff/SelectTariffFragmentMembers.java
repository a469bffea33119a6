/*
 * Static injectors that assign dependencies directly to fields of a SelectTariffFragment, one
 * field per method. Parameter and method names do not match the fields, so read the assignment:
 * injectNavigator fills appStorage and injectNotifier fills b2cSessionManager.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.AppSettings;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import app.session.SessionManager2;

import com.lorranix.core.AuthConfig;

public final class SelectTariffFragmentMembers {
  public static void injectNavigator(SelectTariffFragment instance, AppPreferences navigator) {
    instance.appStorage = navigator;
  }

  public static void injectSessionManager(SelectTariffFragment instance,
      AuthConfig sessionManager) {
    instance.authConfig = sessionManager;
  }

  public static void injectNotifier(SelectTariffFragment instance, SessionManager2 notifier) {
    instance.b2cSessionManager = notifier;
  }

  public static void injectErrorHandler(SelectTariffFragment instance, AppSettings errorHandler) {
    // The AppSettings passed as errorHandler is stored in gsonUtils.
    instance.gsonUtils = errorHandler;
  }

  public static void injectTariffStore(SelectTariffFragment instance,
      ResourceProvider tariffStore) {
    // The tariffStore argument is a ResourceProvider stored in resourceProvider.
    instance.resourceProvider = tariffStore;
  }

  public static void injectViewModelFactory(SelectTariffFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
