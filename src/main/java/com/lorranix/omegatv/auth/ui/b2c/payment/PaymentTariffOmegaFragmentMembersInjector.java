/*
 * Static setters that write each dependency of a PaymentTariffOmegaFragment into its field without
 * checks. The calls are independent of one another, and calling one again overwrites the earlier
 * value.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;

import com.lorranix.core.SessionManager;

import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

public final class PaymentTariffOmegaFragmentMembersInjector {
    public static void setPaymentTariffOmegaFragmentAppStorage(PaymentTariffOmegaFragment instance, AppPreferences appStorage) {
        instance.appStorage = appStorage;
    }

    /**
     * The AppSettings argument goes into the field named gsonUtils.
     */
    public static void setPaymentTariffOmegaFragmentGsonUtils(PaymentTariffOmegaFragment instance, AppSettings gsonUtils) {
        instance.gsonUtils = gsonUtils;
    }

    /**
     * The fragment receives one prebuilt WorkManager request rather than something that builds
     * one, so the request, and the id it was built with, are fixed by whoever supplies it.
     */
    public static void setPaymentTariffOmegaFragmentPaymentChecker(PaymentTariffOmegaFragment instance, OneTimeWorkRequest paymentChecker) {
        instance.paymentChecker = paymentChecker;
    }

    public static void setPaymentTariffOmegaFragmentSessionManager(PaymentTariffOmegaFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void setPaymentTariffOmegaFragmentViewModelFactory(PaymentTariffOmegaFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
