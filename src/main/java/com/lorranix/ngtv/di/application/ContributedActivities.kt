package com.lorranix.ngtv.di.application

import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.ngtv.ui.homemenu.devices.DevicesFragment
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens that inject themselves through dagger-android (AndroidInjection /
 * AndroidSupportInjection): the launcher, the auth and payment activities, and the account
 * fragments of the home menu and the auth dialogs.
 */
@Module
abstract class ContributedActivities {

    @ContributesAndroidInjector
    abstract fun contributeAuthActivity(): AuthActivity

    @ContributesAndroidInjector
    abstract fun contributeAuthOmegaTvActivity(): AuthOmegaTvActivity

    @ContributesAndroidInjector
    abstract fun contributePaymentActivity(): PaymentActivity

    @ContributesAndroidInjector
    abstract fun contributeProfileFragment(): ProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeTariffFragment(): TariffFragment

    @ContributesAndroidInjector
    abstract fun contributePaymentFragment(): PaymentFragment

    @ContributesAndroidInjector
    abstract fun contributeDevicesFragment(): DevicesFragment

    @ContributesAndroidInjector
    abstract fun contributeMessageFragment(): MessageFragment

    @ContributesAndroidInjector
    abstract fun contributeActivationMessageFragment(): ActivationMessageFragment
}
