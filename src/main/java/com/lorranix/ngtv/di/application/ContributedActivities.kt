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
import com.lorranix.omegatv.auth.ui.activation.ActivationFragment
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputFragment
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffFragment
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffFragment
import com.lorranix.omegatv.auth.ui.b2c.tutorial.TutorialFragment
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment
import com.lorranix.omegatv.auth.ui.check.CheckFragment
import com.lorranix.omegatv.auth.ui.main.AuthHostFragment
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

    // Fragments of the auth navigation graph and of PaymentActivity (InjectableSupportFragment /
    // InjectableFragment inject themselves with AndroidSupportInjection on attach).

    @ContributesAndroidInjector
    internal abstract fun contributeAuthHostFragment(): AuthHostFragment

    @ContributesAndroidInjector
    internal abstract fun contributeCheckFragment(): CheckFragment

    @ContributesAndroidInjector
    internal abstract fun contributeActivationFragment(): ActivationFragment

    @ContributesAndroidInjector
    internal abstract fun contributeWelcomePageFragment(): WelcomePageFragment

    @ContributesAndroidInjector
    internal abstract fun contributePhoneInputFragment(): PhoneInputFragment

    @ContributesAndroidInjector
    internal abstract fun contributeSelectTariffFragment(): SelectTariffFragment

    @ContributesAndroidInjector
    internal abstract fun contributeStartTariffFragment(): StartTariffFragment

    @ContributesAndroidInjector
    internal abstract fun contributeStartTariffDialogFragment(): StartTariffDialogFragment

    @ContributesAndroidInjector
    internal abstract fun contributeTutorialFragment(): TutorialFragment

    @ContributesAndroidInjector
    internal abstract fun contributeDeviceManagerFragment(): DeviceManagerFragment

    @ContributesAndroidInjector
    internal abstract fun contributePaymentTariffOmegaFragment(): PaymentTariffOmegaFragment
}
