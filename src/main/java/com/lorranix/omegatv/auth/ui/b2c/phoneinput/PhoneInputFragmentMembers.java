/*
 * Static helpers that each write one dependency straight into a field of a PhoneInputFragment, so
 * those fields must be reachable from this package. Parameter names differ from the fields they
 * fill; for example, navigator sets appPreferences and errorHandler sets appSettings.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput;

import androidx.lifecycle.ViewModelProvider;

import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

import com.lorranix.core.AuthConfig;
import com.lorranix.debuglogger.LoggerManager;

public final class PhoneInputFragmentMembers {
  public static void injectNavigator(PhoneInputFragment instance, AppPreferences navigator) {
    instance.appPreferences = navigator;
  }

  public static void injectSessionManager(PhoneInputFragment instance,
      AuthConfig sessionManager) {
    instance.authConfig = sessionManager;
  }

  public static void injectErrorHandler(PhoneInputFragment instance, AppSettings errorHandler) {
    instance.appSettings = errorHandler;
  }

  public static void injectLogger(PhoneInputFragment instance, LoggerManager logger) {
    instance.loggerManager = logger;
  }

  public static void injectViewModelFactory(PhoneInputFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
