/*
 * Static setters that a dependency-injection component calls to fill four fields of a
 * GuideActivity: appConfig, appStorage, authConfig and guidePreferences. Each method only assigns
 * its argument. The method names do not name the field they set, so match them by parameter type.
 */
package com.lorranix.ngtv.ui.activity;

import com.lorranix.core.AuthConfig;

import com.lorranix.ngtv.AppConfig;

import app.prefs2.AppPreferences;

import app.contract.FlagHolder;

/**
 * Assigns injected dependencies to the fields of {@link GuideActivity}.
 */

public final class GuideActivityInjector {
  public static void injectGuideSettings(GuideActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAnalytics(GuideActivity instance, AppPreferences appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectRouter(GuideActivity instance, AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }

  public static void injectPresenter(GuideActivity instance, FlagHolder guidePreferences) {
    instance.guidePreferences = guidePreferences;
  }
}
