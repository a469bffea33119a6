package com.lorranix.omegatv.auth.ui.b2c.devicemanager;

import analytics.AnalyticsTracker;
import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;
import app.di3.c_2;
import preferences.PreferencesHelper;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;
import app.auth3.AppSettings;
import app.prefs2.AppPreferences;
import wc.a_2;

/**
 * Builds a new DeviceManagerViewModel on every get(). Nothing is cached here, so two calls return
 * two separate view models.
 */
public final class DeviceManagerViewModelFactory implements c_2<DeviceManagerViewModel> {
    private final a_2<SessionManager2> sessionManager;
    private final a_2<GetUserInfoUseCase> getUserInfoUseCase;
    private final a_2<ChangeTariffUseCase> changeTariffUseCase;
    private final a_2<UnbindDeviceUseCase> unbindDeviceUseCase;
    private final a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<ResourceProvider> resourceProvider;
    private final a_2<PreferencesHelper> preferencesHelper;
    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<AuthConfig> authConfig;
    private final a_2<Authenticator> authenticator;
    private final a_2<AppPreferences> appPreferences;
    private final a_2<AppSettings> appSettings;

    private final a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase;

    /**
     * Only stores the fourteen arguments. None is read or checked for null until get() runs, so a
     * null argument fails there and not here.
     */
    public DeviceManagerViewModelFactory(a_2<SessionManager2> sessionManager, a_2<GetUserInfoUseCase> getUserInfoUseCase, a_2<ChangeTariffUseCase> changeTariffUseCase, a_2<UnbindDeviceUseCase> unbindDeviceUseCase, a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, a_2<SchedulerProvider> schedulerProvider, a_2<ResourceProvider> resourceProvider, a_2<PreferencesHelper> preferencesHelper, a_2<AnalyticsTracker> analyticsTracker, a_2<AuthConfig> authConfig, a_2<Authenticator> authenticator, a_2<AppPreferences> appPreferences, a_2<AppSettings> appSettings, a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase) {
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
     * Static counterpart of the constructor. It takes the same fourteen arguments in the same
     * order.
     */
    public static DeviceManagerViewModelFactory create(a_2<SessionManager2> sessionManager, a_2<GetUserInfoUseCase> getUserInfoUseCase, a_2<ChangeTariffUseCase> changeTariffUseCase, a_2<UnbindDeviceUseCase> unbindDeviceUseCase, a_2<GetAvailableTariffsUseCase> getAvailableTariffsUseCase, a_2<SchedulerProvider> schedulerProvider, a_2<ResourceProvider> resourceProvider, a_2<PreferencesHelper> preferencesHelper, a_2<AnalyticsTracker> analyticsTracker, a_2<AuthConfig> authConfig, a_2<Authenticator> authenticator, a_2<AppPreferences> appPreferences, a_2<AppSettings> appSettings, a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase) {
        return new DeviceManagerViewModelFactory(sessionManager, getUserInfoUseCase, changeTariffUseCase, unbindDeviceUseCase, getAvailableTariffsUseCase, schedulerProvider, resourceProvider, preferencesHelper, analyticsTracker, authConfig, authenticator, appPreferences, appSettings, getDeviceActivationCodeUseCase);
    }

    @Override
    public DeviceManagerViewModel get() {
        // Arguments must follow the DeviceManagerViewModel constructor order exactly.
        // schedulerProvider fills both the sixth and the twelfth parameter through two separate
        // get() calls. Those two arguments are the same object only if get() returns the same one
        // each time.
        return new DeviceManagerViewModel(sessionManager.get(), getUserInfoUseCase.get(), changeTariffUseCase.get(), unbindDeviceUseCase.get(), getAvailableTariffsUseCase.get(), schedulerProvider.get(), resourceProvider.get(), preferencesHelper.get(), analyticsTracker.get(), authConfig.get(), authenticator.get(), schedulerProvider.get(), appPreferences.get(), appSettings.get(), getDeviceActivationCodeUseCase.get());
    }
}
