/*
 * Fills three TariffFragment fields with one static assignment each: the preferences into
 * appPreferences, the AuthConfig into authConfig and the ViewModelProvider.Factory into
 * viewModelFactory. No method checks its argument, and none depends on another having run.
 */
package com.lorranix.ngtv.ui.homemenu.tariff;

import androidx.lifecycle.ViewModelProvider;

import app.prefs2.AppPreferences;

import com.lorranix.core.AuthConfig;

public final class TariffFragmentInjector {
    public static void injectPreferencesHelper(TariffFragment tariffFragment, AppPreferences preferencesHelper) {
        tariffFragment.appPreferences = preferencesHelper;
    }

    public static void injectCoreDependency(TariffFragment tariffFragment, AuthConfig coreDependency) {
        tariffFragment.authConfig = coreDependency;
    }

    public static void injectViewModelFactory(TariffFragment tariffFragment, ViewModelProvider.Factory viewModelFactory) {
        tariffFragment.viewModelFactory = viewModelFactory;
    }
}
