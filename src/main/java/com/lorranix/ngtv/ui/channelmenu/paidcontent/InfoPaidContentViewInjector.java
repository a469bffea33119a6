/*
 * Static setters, each of which writes one dependency straight into a field of an
 * InfoPaidContentViewNew, so those fields must be visible from this package. Nothing is checked:
 * the caller chooses the order and decides whether null is allowed.
 */
package com.lorranix.ngtv.ui.channelmenu.paidcontent;

import com.lorranix.core.AuthConfig;
import app.contract.PlayerScreen;
import app.prefs2.AppPreferences;

public final class InfoPaidContentViewInjector {
  public static void setAppStorage(InfoPaidContentViewNew instance, AppPreferences appStorage) {
    instance.appStorage = appStorage;
  }

  public static void setAuthConfig(InfoPaidContentViewNew instance, AuthConfig authConfig) {
    instance.authConfig = authConfig;
  }

  public static void setDialogManager(InfoPaidContentViewNew instance, PlayerScreen dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void setPresenter(InfoPaidContentViewNew instance,
      InfoPaidContentPresenter presenter) {
    instance.presenter = presenter;
  }
}
