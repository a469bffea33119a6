/*
 * Builds a TutorialViewModel from nine injected providers. The constructor and the static create
 * method only store the providers. Nothing is resolved until get(), which asks each provider once
 * and passes the results to the view model's constructor in a fixed positional order. This factory
 * keeps no instance, so every call to get() returns a new TutorialViewModel.
 */
package com.lorranix.omegatv.auth.ui.b2c.tutorial;

import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import app.platform.ResourceProvider;
import preferences.PreferencesHelper;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class TutorialViewModelFactory implements Factory<TutorialViewModel> {

    private final Provider<AuthConfig> coreProvider;

    private final Provider<PhoneAuthMethod> phoneAuthMethodProvider;

    private final Provider<GetDeviceActivationCodeUseCase> useCaseProvider;

    private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

    private final Provider<Authenticator> authenticatorProvider;

    private final Provider<SchedulerProvider> sessionProvider;

    private final Provider<ResourceProvider> profileProvider;

    private final Provider<PreferencesHelper> settingsProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Stores the providers without calling them, so building the factory does not require any
     * dependency to be constructible yet. A null provider is only noticed when get() dereferences
     * it.
     */
    public TutorialViewModelFactory(Provider<AuthConfig> coreProvider,
            Provider<PhoneAuthMethod> phoneAuthMethodProvider,
            Provider<GetDeviceActivationCodeUseCase> useCaseProvider,
            Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
            Provider<Authenticator> authenticatorProvider,
            Provider<SchedulerProvider> sessionProvider,
            Provider<ResourceProvider> profileProvider,
            Provider<PreferencesHelper> settingsProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.coreProvider = coreProvider;
        this.phoneAuthMethodProvider = phoneAuthMethodProvider;
        this.useCaseProvider = useCaseProvider;
        this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Equivalent to calling the constructor with the same nine providers in the same order; it
     * adds no checks or caching.
     */
    public static TutorialViewModelFactory create(Provider<AuthConfig> coreProvider,
            Provider<PhoneAuthMethod> phoneAuthMethodProvider,
            Provider<GetDeviceActivationCodeUseCase> useCaseProvider,
            Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
            Provider<Authenticator> authenticatorProvider,
            Provider<SchedulerProvider> sessionProvider,
            Provider<ResourceProvider> profileProvider,
            Provider<PreferencesHelper> settingsProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new TutorialViewModelFactory(
                coreProvider, phoneAuthMethodProvider, useCaseProvider, getUserInfoUseCaseProvider, authenticatorProvider, sessionProvider, profileProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are resolved from coreProvider
     * through analyticsProvider in that order, and any side effects of creating those values
     * happen in that sequence. An exception from any provider ends the call before the view model
     * is built. The values are passed by position, so this order must match the TutorialViewModel
     * constructor's parameter list.
     */
    @Override
    public TutorialViewModel get() {
        return new TutorialViewModel(
                coreProvider.get(), phoneAuthMethodProvider.get(), useCaseProvider.get(), getUserInfoUseCaseProvider.get(), authenticatorProvider.get(), sessionProvider.get(), profileProvider.get(), settingsProvider.get(), analyticsProvider.get());
    }

}
