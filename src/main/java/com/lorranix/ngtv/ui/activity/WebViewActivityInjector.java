/*
 * Static setters that store an AppPreferences in appStorage and an AuthConfig in authConfig on a
 * WebViewActivity; each only assigns, with no checks.
 */
package com.lorranix.ngtv.ui.activity;

import com.lorranix.core.AuthConfig;

import app.prefs2.AppPreferences;

/**
 * Assigns injected dependencies to the fields of {@link WebViewActivity}.
 */

public final class WebViewActivityInjector {
  public static void injectAnalytics(WebViewActivity instance, AppPreferences appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectNavigator(WebViewActivity instance, AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }
}
