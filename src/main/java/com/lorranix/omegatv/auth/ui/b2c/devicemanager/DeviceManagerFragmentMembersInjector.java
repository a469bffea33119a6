/*
 * Static setters that each write one dependency straight into a field of a DeviceManagerFragment,
 * with no checks. Whatever the caller passes, null included, is what the fragment later reads, and
 * the fragment sees these values only after the setters have run.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import androidx.lifecycle.ViewModelProvider;

import com.lorranix.core.AuthConfig;

import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

public final class DeviceManagerFragmentMembersInjector {
    public static void setDeviceManagerFragmentAppPreferences(DeviceManagerFragment instance, AppPreferences app2StoragePrefs) {
        instance.appStorage = app2StoragePrefs;
    }

    public static void setDeviceManagerFragmentAuthConfig(DeviceManagerFragment instance, AuthConfig authConfig) {
        instance.authConfig = authConfig;
    }

    public static void setDeviceManagerFragmentAppSettings(DeviceManagerFragment instance, AppSettings gsonUtils) {
        instance.gsonUtils = gsonUtils;
    }

    public static void setDeviceManagerFragmentViewModelFactory(DeviceManagerFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
