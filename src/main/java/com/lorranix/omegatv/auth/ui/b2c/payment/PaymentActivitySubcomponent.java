package com.lorranix.omegatv.auth.ui.b2c.payment;

import dagger.android.a_2;

/**
 * The nested builder must use the same PaymentActivity type argument.
 */
public interface PaymentActivitySubcomponent extends a_2<PaymentActivity> {
    interface PaymentActivitySubcomponentBuilder extends a_2.a_3<PaymentActivity> {
    }
}
