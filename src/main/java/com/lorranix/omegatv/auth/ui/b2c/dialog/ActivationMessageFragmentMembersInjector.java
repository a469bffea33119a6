/*
 * Static setters that assign an ActivationMessageFragment's injected fields one by one, with no
 * checks and no required order. The AppPreferences argument goes into the field named helper. The
 * view-model factory is only stored here, never used.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.lorranix.core.SessionManager;

import dagger.android.DispatchingAndroidInjector;

import app.prefs2.AppPreferences;

public final class ActivationMessageFragmentMembersInjector {
    public static void setActivationMessageFragmentInjector(ActivationMessageFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setActivationMessageFragmentHelper(ActivationMessageFragment instance, AppPreferences app2Prefs) {
        instance.helper = app2Prefs;
    }

    public static void setActivationMessageFragmentSessionManager(ActivationMessageFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void setActivationMessageFragmentViewModelFactory(ActivationMessageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
