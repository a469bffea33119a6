/*
 * Builds PaymentTariffOmegaViewModel instances from twelve injected providers. The constructor and
 * create only keep the providers. get resolves each provider once per call and passes the results
 * by position, in constructor order, to a new view model. Every call therefore returns a fresh
 * view model, while any sharing of the objects inside is up to the providers.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.SubscriptionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import app.di3.ScopedProvider;
import preferences.PreferencesHelper;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;
import app.auth3.AppSettings;
import app.prefs2.AppPreferences;
import javax.inject.Provider;

public final class PaymentTariffOmegaViewModelFactory implements ScopedProvider<PaymentTariffOmegaViewModel> {
    /**
     * This field holds a SubscriptionUseCase provider under this name and supplies the view
     * model's first argument.
     */
    private final Provider<SubscriptionUseCase> getPaymentMethodsUseCase;
    private final Provider<GetUserInfoUseCase> getUserInfoUseCase;
    private final Provider<PreferencesHelper> preferencesHelper;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AuthConfig> authConfig;

    /**
     * deviceConfigHolder, checkPaymentUseCase and getAvailableTariffsUseCase supply the seventh,
     * eighth and ninth arguments in get.
     */
    private final Provider<DeviceConfigHolder> deviceConfigHolder;
    private final Provider<CheckPaymentUseCase> checkPaymentUseCase;
    private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<AppSettings> appSettings;

    /**
     * This provider is last in the constructor, in create and in get. Keep it last in all three,
     * since every call here is positional.
     */
    private final Provider<SessionManager2> sessionManager;

    /**
     * Stores the providers without calling them, so a null provider surfaces only when get uses
     * it.
     */
    public PaymentTariffOmegaViewModelFactory(Provider<SubscriptionUseCase> getPaymentMethodsUseCase, Provider<GetUserInfoUseCase> getUserInfoUseCase, Provider<PreferencesHelper> preferencesHelper, Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider, Provider<AuthConfig> authConfig, Provider<DeviceConfigHolder> deviceConfigHolder, Provider<CheckPaymentUseCase> checkPaymentUseCase, Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, Provider<AppPreferences> appPreferences, Provider<AppSettings> appSettings, Provider<SessionManager2> sessionManager) {
        this.getPaymentMethodsUseCase = getPaymentMethodsUseCase;
        this.getUserInfoUseCase = getUserInfoUseCase;
        this.preferencesHelper = preferencesHelper;
        this.schedulerProvider = schedulerProvider;
        this.resourceProvider = resourceProvider;
        this.authConfig = authConfig;
        this.deviceConfigHolder = deviceConfigHolder;
        this.checkPaymentUseCase = checkPaymentUseCase;
        this.getAvailableTariffsUseCase = getAvailableTariffsUseCase;
        this.appPreferences = appPreferences;
        this.appSettings = appSettings;
        this.sessionManager = sessionManager;
    }

    /**
     * Static shorthand for the constructor, taking the same twelve parameters in the same order.
     */
    public static PaymentTariffOmegaViewModelFactory create(Provider<SubscriptionUseCase> getPaymentMethodsUseCase, Provider<GetUserInfoUseCase> getUserInfoUseCase, Provider<PreferencesHelper> preferencesHelper, Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider, Provider<AuthConfig> authConfig, Provider<DeviceConfigHolder> deviceConfigHolder, Provider<CheckPaymentUseCase> checkPaymentUseCase, Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, Provider<AppPreferences> appPreferences, Provider<AppSettings> appSettings, Provider<SessionManager2> sessionManager) {
        return new PaymentTariffOmegaViewModelFactory(getPaymentMethodsUseCase, getUserInfoUseCase, preferencesHelper, schedulerProvider, resourceProvider, authConfig, deviceConfigHolder, checkPaymentUseCase, getAvailableTariffsUseCase, appPreferences, appSettings, sessionManager);
    }

    @Override
    public PaymentTariffOmegaViewModel get() {
        // Each provider is called exactly once, unlike DeviceManagerViewModelFactory, which reads
        // its scheduler provider twice. The results go in the same order in which the providers
        // were passed to this factory's constructor.
        return new PaymentTariffOmegaViewModel(getPaymentMethodsUseCase.get(), getUserInfoUseCase.get(), preferencesHelper.get(), schedulerProvider.get(), resourceProvider.get(), authConfig.get(), deviceConfigHolder.get(), checkPaymentUseCase.get(), getAvailableTariffsUseCase.get(), appPreferences.get(),appSettings.get(), sessionManager.get());
    }
}
