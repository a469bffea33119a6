package com.lorranix.omegatv.auth.ui.b2c.payment;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetPaymentMethodsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import app.di3.c_2;
import preferences.PreferencesHelper;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;
import app.auth3.AppSettings;
import app.prefs2.AppPreferences;
import wc.a_2;

/**
 * Creates a new PaymentTariffOmegaViewModel on each get(). No instance is kept between calls.
 */
public final class PaymentTariffOmegaViewModelFactory implements c_2<PaymentTariffOmegaViewModel> {
    private final a_2<GetPaymentMethodsUseCase> getPaymentMethodsUseCase;
    private final a_2<GetUserInfoUseCase> getUserInfoUseCase;
    private final a_2<PreferencesHelper> preferencesHelper;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<ResourceProvider> resourceProvider;
    private final a_2<AuthConfig> authConfig;

    private final a_2<DeviceConfigHolder> deviceConfigHolder;
    private final a_2<CheckPaymentUseCase> checkPaymentUseCase;
    private final a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase;
    private final a_2<AppPreferences> appPreferences;
    private final a_2<AppSettings> appSettings;

    private final a_2<SessionManager2> sessionManager;

    /**
     * Stores the twelve arguments unchanged. None is called until get(), so a null argument fails
     * only then.
     */
    public PaymentTariffOmegaViewModelFactory(a_2<GetPaymentMethodsUseCase> getPaymentMethodsUseCase, a_2<GetUserInfoUseCase> getUserInfoUseCase, a_2<PreferencesHelper> preferencesHelper, a_2<SchedulerProvider> schedulerProvider, a_2<ResourceProvider> resourceProvider, a_2<AuthConfig> authConfig, a_2<DeviceConfigHolder> deviceConfigHolder, a_2<CheckPaymentUseCase> checkPaymentUseCase, a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, a_2<AppPreferences> appPreferences, a_2<AppSettings> appSettings, a_2<SessionManager2> sessionManager) {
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
     * Same as the constructor, with the same twelve arguments in the same order.
     */
    public static PaymentTariffOmegaViewModelFactory create(a_2<GetPaymentMethodsUseCase> getPaymentMethodsUseCase, a_2<GetUserInfoUseCase> getUserInfoUseCase, a_2<PreferencesHelper> preferencesHelper, a_2<SchedulerProvider> schedulerProvider, a_2<ResourceProvider> resourceProvider, a_2<AuthConfig> authConfig, a_2<DeviceConfigHolder> deviceConfigHolder, a_2<CheckPaymentUseCase> checkPaymentUseCase, a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, a_2<AppPreferences> appPreferences, a_2<AppSettings> appSettings, a_2<SessionManager2> sessionManager) {
        return new PaymentTariffOmegaViewModelFactory(getPaymentMethodsUseCase, getUserInfoUseCase, preferencesHelper, schedulerProvider, resourceProvider, authConfig, deviceConfigHolder, checkPaymentUseCase, getAvailableTariffsUseCase, appPreferences, appSettings, sessionManager);
    }

    @Override
    public PaymentTariffOmegaViewModel get() {
        // The values are passed in this class's field order, which must match the
        // PaymentTariffOmegaViewModel constructor order. Each held field's get() is called exactly
        // once per view model.
        return new PaymentTariffOmegaViewModel(getPaymentMethodsUseCase.get(), getUserInfoUseCase.get(), preferencesHelper.get(), schedulerProvider.get(), resourceProvider.get(), authConfig.get(), deviceConfigHolder.get(), checkPaymentUseCase.get(), getAvailableTariffsUseCase.get(), appPreferences.get(),appSettings.get(), sessionManager.get());
    }
}
