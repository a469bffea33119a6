/*
 * Writes each injected dependency into one SettingsFragment field through a static method that
 * makes a single assignment with no checks, so the calls are independent and may come in any
 * order. Several method names don't match the field they fill, so search by field when tracing a
 * value.
 */
package com.lorranix.ngtv.ui.homemenu.settings;

import app.feature.FeatureChecker;
import app.prefs2.AppPreferences;
import app.session.SessionManager2;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.omegatv.auth.di.AuthDatabase;

import app.contract.ToggleSettings;

public final class SettingsFragmentInjector {
    /**
     * Stores the AppPreferences in the field named appStorage.
     */
    public static void injectPreferencesHelper(SettingsFragment settingsFragment, AppPreferences appPreferences) {
        settingsFragment.appStorage = appPreferences;
    }

    /**
     * The ToggleSettings instance ends up in the field applicationPreferences, not in a field
     * named after its type.
     */
    public static void injectToggleSettings(SettingsFragment settingsFragment, ToggleSettings toggleSettings) {
        settingsFragment.applicationPreferences = toggleSettings;
    }

    /**
     * The AuthConfig lands in authConfig, although the method speaks of a core dependency.
     */
    public static void injectCoreDependency(SettingsFragment settingsFragment, AuthConfig coreDependency) {
        settingsFragment.authConfig = coreDependency;
    }

    public static void injectAuthDatabase(SettingsFragment settingsFragment, AuthDatabase authDatabase) {
        settingsFragment.authDatabase = authDatabase;
    }

    public static void injectB2CSessionManager(SettingsFragment settingsFragment, SessionManager2 b2CSessionManager) {
        settingsFragment.b2CSessionManager = b2CSessionManager;
    }

    public static void injectDeviceConfigHolder(SettingsFragment settingsFragment, DeviceConfigHolder deviceConfigHolder) {
        settingsFragment.deviceConfigHolder = deviceConfigHolder;
    }

    public static void injectFeaturesManager(SettingsFragment settingsFragment, FeatureChecker featureChecker) {
        settingsFragment.featuresManager = featureChecker;
    }

    public static void injectLoggerManager(SettingsFragment settingsFragment, LoggerManager loggerManager) {
        settingsFragment.loggerManager = loggerManager;
    }

    /**
     * The parameter is typed as SettingsPresenterBase, so any subclass of it can be passed here.
     */
    public static void injectSettingsPresenter(SettingsFragment settingsFragment, SettingsPresenterBase settingsPresenter) {
        settingsFragment.presenter = settingsPresenter;
    }
}
