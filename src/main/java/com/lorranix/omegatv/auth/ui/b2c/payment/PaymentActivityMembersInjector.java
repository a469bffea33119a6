/*
 * Static setters that fill a PaymentActivity's injected fields directly, with no null checks and
 * no required order; calling one again simply overwrites its field.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import com.lorranix.core.AuthConfig;

import app.prefs2.AppPreferences;

public final class PaymentActivityMembersInjector {
    public static void setPaymentActivityAppStorage(PaymentActivity instance, AppPreferences appStorage) {
        instance.appStorage = appStorage;
    }

    public static void setPaymentActivityAuthConfig(PaymentActivity instance, AuthConfig authConfig) {
        instance.authConfig = authConfig;
    }

    /**
     * The AnalyticsTracker is stored under the field name eventTracker.
     */
    public static void setPaymentActivityEventTracker(PaymentActivity instance, AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void setPaymentActivityViewModelFactory(PaymentActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
