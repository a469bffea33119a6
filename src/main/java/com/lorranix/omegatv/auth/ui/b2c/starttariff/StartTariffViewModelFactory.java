/*
 * Builds StartTariffViewModel instances from nine providers. It takes fewer providers than the
 * select-tariff factory, omitting the SessionManager, available-tariffs and ChangeTariffUseCase
 * providers. get() resolves the remaining providers in declaration order on every call.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff;

import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.usecases.GetActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import analytics.AnalyticsTracker;
import app.di3.ScopedProvider;
import app.platform.ResourceProvider;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class StartTariffViewModelFactory implements ScopedProvider<StartTariffViewModel> {
  /**
   * Supplies AuthConfig, passed first to the view model.
   */
  private final Provider<AuthConfig> sessionManagerProvider;

  private final Provider<PhoneAuthMethod> phoneAuthMethodProvider;

  private final Provider<GetActivationCodeUseCase> changeTariffProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Supplies the SchedulerProvider despite the name.
   */
  private final Provider<SchedulerProvider> tokenProvider;

  /**
   * Supplies a ResourceProvider.
   */
  private final Provider<ResourceProvider> tariffStoreProvider;

  /**
   * Supplies a PreferencesHelper.
   */
  private final Provider<PreferencesHelper> networkProvider;

  /**
   * Supplies the AnalyticsTracker passed last.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Providers are stored without checks, so a null one fails only when get() runs.
   * changeTariffProvider supplies a GetActivationCodeUseCase. Keep parameter order identical
   * in create() and get() when changing the list.
   */
  public StartTariffViewModelFactory(Provider<AuthConfig> sessionManagerProvider,
      Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<GetActivationCodeUseCase> changeTariffProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> tariffStoreProvider, Provider<PreferencesHelper> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Plain assignments; the factory holds no state beyond these final references.
    this.sessionManagerProvider = sessionManagerProvider;
    this.phoneAuthMethodProvider = phoneAuthMethodProvider;
    this.changeTariffProvider = changeTariffProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.tokenProvider = tokenProvider;
    this.tariffStoreProvider = tariffStoreProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order with
   * no added checks.
   */
  public static StartTariffViewModelFactory create(
      Provider<AuthConfig> sessionManagerProvider,
      Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<GetActivationCodeUseCase> changeTariffProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> tariffStoreProvider, Provider<PreferencesHelper> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new StartTariffViewModelFactory(sessionManagerProvider, phoneAuthMethodProvider, changeTariffProvider, getUserInfoUseCaseProvider, authenticatorProvider, tokenProvider, tariffStoreProvider, networkProvider, analyticsProvider);
  }

  /**
   * Returns a new StartTariffViewModel each call. No instance is cached here, so any reuse comes
   * from how the caller or the providers scope objects.
   */
  @Override
  public StartTariffViewModel get() {
    // All nine providers are resolved on each call, so one failing provider prevents the view
    // model from being created.
    return new StartTariffViewModel(sessionManagerProvider.get(), phoneAuthMethodProvider.get(), changeTariffProvider.get(), getUserInfoUseCaseProvider.get(), authenticatorProvider.get(), tokenProvider.get(), tariffStoreProvider.get(), networkProvider.get(), analyticsProvider.get());
  }
}
