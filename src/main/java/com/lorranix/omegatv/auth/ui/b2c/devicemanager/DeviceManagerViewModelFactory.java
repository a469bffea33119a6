/*
 * Builds DeviceManagerViewModel instances from fourteen injected providers. The constructor and
 * create only store the providers, so nothing is resolved until get. get pulls each provider once
 * per call, except schedulerProvider, which it pulls twice, and passes the fifteen results by
 * position to the view model's constructor. Each get call returns a new view model, and whether
 * the objects inside are shared across calls depends on the providers supplied.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import analytics.AnalyticsTracker;
import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;
import app.di3.ScopedProvider;
import preferences.PreferencesHelper;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;
import app.auth3.AppSettings;
import app.prefs2.AppPreferences;
import javax.inject.Provider;

public final class DeviceManagerViewModelFactory implements ScopedProvider<DeviceManagerViewModel> {
    private final Provider<SessionManager2> sessionManager;
    private final Provider<GetUserInfoUseCase> getUserInfoUseCase;
    private final Provider<ChangeTariffUseCase> changeTariffUseCase;
    private final Provider<UnbindDeviceUseCase> unbindDeviceUseCase;
    private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<PreferencesHelper> preferencesHelper;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<AuthConfig> authConfig;
    private final Provider<Authenticator> authenticator;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<AppSettings> appSettings;

    /**
     * This is the last parameter of both the constructor and create, and the last argument in get.
     * Keep the three lists in the same order, since every call here is positional.
     */
    private final Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase;

    /**
     * Only assigns. No provider is called or null-checked here, so a null provider fails only when
     * get calls it.
     */
    public DeviceManagerViewModelFactory(Provider<SessionManager2> sessionManager, Provider<GetUserInfoUseCase> getUserInfoUseCase, Provider<ChangeTariffUseCase> changeTariffUseCase, Provider<UnbindDeviceUseCase> unbindDeviceUseCase, Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider, Provider<PreferencesHelper> preferencesHelper, Provider<AnalyticsTracker> analyticsTracker, Provider<AuthConfig> authConfig, Provider<Authenticator> authenticator, Provider<AppPreferences> appPreferences, Provider<AppSettings> appSettings, Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase) {
        this.sessionManager = sessionManager;
        this.getUserInfoUseCase = getUserInfoUseCase;
        this.changeTariffUseCase = changeTariffUseCase;
        this.unbindDeviceUseCase = unbindDeviceUseCase;
        this.getAvailableTariffsUseCase = getAvailableTariffsUseCase;
        this.schedulerProvider = schedulerProvider;
        this.resourceProvider = resourceProvider;
        this.preferencesHelper = preferencesHelper;
        this.analyticsTracker = analyticsTracker;
        this.authConfig = authConfig;
        this.authenticator = authenticator;
        this.appPreferences = appPreferences;
        this.appSettings = appSettings;
        this.getDeviceActivationCodeUseCase = getDeviceActivationCodeUseCase;
    }

    /**
     * Static shorthand for the constructor, taking the same fourteen parameters in the same order.
     */
    public static DeviceManagerViewModelFactory create(Provider<SessionManager2> sessionManager, Provider<GetUserInfoUseCase> getUserInfoUseCase, Provider<ChangeTariffUseCase> changeTariffUseCase, Provider<UnbindDeviceUseCase> unbindDeviceUseCase, Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider, Provider<PreferencesHelper> preferencesHelper, Provider<AnalyticsTracker> analyticsTracker, Provider<AuthConfig> authConfig, Provider<Authenticator> authenticator, Provider<AppPreferences> appPreferences, Provider<AppSettings> appSettings, Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase) {
        return new DeviceManagerViewModelFactory(sessionManager, getUserInfoUseCase, changeTariffUseCase, unbindDeviceUseCase, getAvailableTariffsUseCase, schedulerProvider, resourceProvider, preferencesHelper, analyticsTracker, authConfig, authenticator, appPreferences, appSettings, getDeviceActivationCodeUseCase);
    }

    @Override
    public DeviceManagerViewModel get() {
        // schedulerProvider.get() appears twice, filling the sixth and twelfth arguments; the
        // twelfth sits between authenticator and appPreferences. If that provider yields a fresh
        // object per call, the view model receives two distinct scheduler providers.
        return new DeviceManagerViewModel(sessionManager.get(), getUserInfoUseCase.get(), changeTariffUseCase.get(), unbindDeviceUseCase.get(), getAvailableTariffsUseCase.get(), schedulerProvider.get(), resourceProvider.get(), preferencesHelper.get(), analyticsTracker.get(), authConfig.get(), authenticator.get(), schedulerProvider.get(), appPreferences.get(), appSettings.get(), getDeviceActivationCodeUseCase.get());
    }
}
