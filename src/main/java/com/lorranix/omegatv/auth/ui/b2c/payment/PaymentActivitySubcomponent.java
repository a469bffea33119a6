/*
 * Dagger Android injector for PaymentActivity; its nested factory creates one for a given activity
 * instance.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment;

import dagger.android.AndroidInjector;

public interface PaymentActivitySubcomponent extends AndroidInjector<PaymentActivity> {
    interface PaymentActivitySubcomponentBuilder extends AndroidInjector.Factory<PaymentActivity> {
    }
}
