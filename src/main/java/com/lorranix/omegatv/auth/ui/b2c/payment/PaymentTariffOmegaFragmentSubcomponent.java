/*
 * Dagger Android injector for PaymentTariffOmegaFragment; its nested factory creates an injector
 * for a given fragment instance.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment;

import dagger.android.AndroidInjector;

public interface PaymentTariffOmegaFragmentSubcomponent extends AndroidInjector<PaymentTariffOmegaFragment> {
    interface PaymentTariffOmegaFragmentSubcomponentBuilder extends AndroidInjector.Factory<PaymentTariffOmegaFragment> {
    }
}
