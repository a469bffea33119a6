/*
 * Static helpers that each store one dependency in a field of an AuthOmegaTvActivity instance;
 * none reads the instance, so they can run in any order. Method and parameter names differ from
 * the fields they set: injectRouter writes gsonUtils, and injectDispatcher writes appStorage.
 */
package com.lorranix.omegatv.auth.ui;

import app.prefs2.AppPreferences;

import app.auth3.AppSettings;

import com.lorranix.core.AuthConfig;

import stb.unique.StbUniqProvider;

public final class AuthOmegaTvActivityInjector {
  public static void injectDispatcher(AuthOmegaTvActivity instance, AppPreferences dispatcher) {
    instance.appStorage = dispatcher;
  }

  public static void injectEventBus(AuthOmegaTvActivity instance, AuthConfig eventBus) {
    instance.authConfig = eventBus;
  }

  public static void injectViewModel(AuthOmegaTvActivity instance, AuthPresenter viewModel) {
    instance.authViewModel = viewModel;
  }

  public static void injectRouter(AuthOmegaTvActivity instance, AppSettings router) {
    instance.gsonUtils = router;
  }

  public static void injectPreferences(
      AuthOmegaTvActivity instance, StbUniqProvider preferences) {
    instance.stbUniqProvider = preferences;
  }
}
