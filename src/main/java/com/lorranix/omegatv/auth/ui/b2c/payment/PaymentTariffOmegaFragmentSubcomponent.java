package com.lorranix.omegatv.auth.ui.b2c.payment;

import dagger.android.a_2;

/**
 * The nested builder must use the same PaymentTariffOmegaFragment type argument.
 */
public interface PaymentTariffOmegaFragmentSubcomponent extends a_2<PaymentTariffOmegaFragment> {
    interface PaymentTariffOmegaFragmentSubcomponentBuilder extends a_2.a_3<PaymentTariffOmegaFragment> {
    }
}
