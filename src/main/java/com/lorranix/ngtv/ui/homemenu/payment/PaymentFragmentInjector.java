/*
 * Assigns three dependencies to PaymentFragment fields through static methods, one method per
 * field. Each method is a single assignment with no checks, so a field holds whatever was passed,
 * including null, and the calls need no order.
 */
package com.lorranix.ngtv.ui.homemenu.payment;

import androidx.lifecycle.ViewModelProvider;

import app.session.SessionManager2;

import com.lorranix.core.AuthConfig;

public final class PaymentFragmentInjector {
    public static void injectCoreDependency(PaymentFragment paymentFragment, AuthConfig coreDependency) {
        paymentFragment.coreDependency = coreDependency;
    }

    public static void injectB2CSessionManager(PaymentFragment paymentFragment, SessionManager2 b2CSessionManager) {
        paymentFragment.b2CSessionManager = b2CSessionManager;
    }

    public static void injectViewModelFactory(PaymentFragment paymentFragment, ViewModelProvider.Factory viewModelFactory) {
        paymentFragment.viewModelFactory = viewModelFactory;
    }
}
