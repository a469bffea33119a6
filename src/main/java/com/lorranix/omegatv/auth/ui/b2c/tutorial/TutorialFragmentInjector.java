/*
 * Assigns dependencies into a TutorialFragment's fields, one field per static method, so each must
 * run before the fragment first reads that field.
 */
package com.lorranix.omegatv.auth.ui.b2c.tutorial;

import androidx.lifecycle.ViewModelProvider;

import app.prefs2.AppPreferences;

public final class TutorialFragmentInjector {

    public static void injectFirstDependency(TutorialFragment instance, AppPreferences analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectSecondDependency(TutorialFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
