/*
 * Static setters that fill twelve dependency fields of an AuthActivity, one assignment per method
 * with no checks, so call order does not matter and a null is stored as given. Two different
 * AppPreferences types are in play: app.prefs2.AppPreferences goes to appStorage and
 * app.prefs3.AppPreferences goes to sharedPrefManager. Method names do not describe the field they
 * set; for example, injectRouter sets authConfig and injectSettings sets mainApkUpdater, so match
 * by parameter type.
 */
package com.lorranix.ngtv.ui.auth;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.deeplink.DeeplinkHandler;
import com.lorranix.omegatv.auth.ui.QrAuthMethod;

import app.contract.FlagHolder;
import migration.MigrationManager;
import app.session.SessionStore;

import app.prefs2.AppPreferences;

import app.auth3.AppSettings;

import activity.PermissionRequester;

import schedulers.SchedulerProvider;

/**
 * Assigns injected dependencies to the fields of {@link AuthActivity}.
 */

public final class AuthActivityInjector {
  public static void injectDatabase(AuthActivity instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectAnalytics(AuthActivity instance, AppPreferences appStorage) {
    instance.appStorage = appStorage;
  }

  public static void injectRouter(AuthActivity instance, AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }

  public static void injectDeeplinkHandler(AuthActivity instance, DeeplinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  /**
   * The AppSettings argument ends up in the field named gsonUtils.
   */
  public static void injectTokenStore(AuthActivity instance, AppSettings gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectPresenter(AuthActivity instance, FlagHolder guidePreferences) {
    instance.guidePreferences = guidePreferences;
  }

  public static void injectSettings(AuthActivity instance, PermissionRequester mainApkUpdater) {
    instance.mainApkUpdater = mainApkUpdater;
  }

  public static void injectAuthNavigator(AuthActivity instance, MigrationManager migrationManager) {
    instance.migrationManager = migrationManager;
  }

  public static void injectAuthMethod(AuthActivity instance, QrAuthMethod qrAuthMethod) {
    instance.qrAuthMethod = qrAuthMethod;
  }

  public static void injectSchedulers(AuthActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * The fully qualified app.prefs3 type is needed because the simple name AppPreferences already
   * refers to the imported app.prefs2 class.
   */
  public static void injectViewModel(AuthActivity instance, app.prefs3.AppPreferences sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  public static void injectInteractor(AuthActivity instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
