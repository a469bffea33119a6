/*
 * Static setters that fill six dependency fields of a BaseActivity, one per method:
 * activityRouter, applicationPreferences, deviceConfigHolder, dialogManager, permissionManager and
 * settingsPreferences. They only assign, so call order does not matter, and a field holds whatever
 * instance is passed, null included. The method names do not match the fields they set; go by
 * parameter type.
 */
package com.lorranix.ngtv.ui.activity;

import com.lorranix.common.device.DeviceConfigHolder;

import app.contract.ActivityResultHandler;
import app.contract.PlayerScreen;
import app.contract.PreferenceStore;
import app.contract.ToggleSettings;

import router.ActivityRouter;

/**
 * Assigns injected dependencies to the fields of {@link BaseActivity}.
 */

public final class MainActivityInjector {
  public static void injectDeviceService(BaseActivity instance, ActivityRouter activityRouter) {
    instance.activityRouter = activityRouter;
  }

  public static void injectNavigator(BaseActivity instance, ToggleSettings applicationPreferences) {
    instance.applicationPreferences = applicationPreferences;
  }

  public static void injectDeviceConfig(BaseActivity instance, DeviceConfigHolder deviceConfigHolder) {
    instance.deviceConfigHolder = deviceConfigHolder;
  }

  public static void injectViewState(BaseActivity instance, PlayerScreen dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectRouter(BaseActivity instance, ActivityResultHandler permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectChannelStore(BaseActivity instance, PreferenceStore settingsPreferences) {
    instance.settingsPreferences = settingsPreferences;
  }
}
