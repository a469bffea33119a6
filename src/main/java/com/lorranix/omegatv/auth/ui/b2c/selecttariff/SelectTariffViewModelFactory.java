/*
 * Builds SelectTariffViewModel instances from twelve providers held in final fields. Construction
 * only stores them. get() resolves every provider in declaration order on each call and passes the
 * values positionally, so the view model's dependencies come from whatever scoping each provider
 * applies.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff;

import com.lorranix.core.SessionManager;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import analytics.AnalyticsTracker;
import app.di3.ScopedProvider;
import app.platform.ResourceProvider;

import com.lorranix.core.AuthConfig;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class SelectTariffViewModelFactory implements ScopedProvider<SelectTariffViewModel> {
  /**
   * Supplies AuthConfig. The SessionManager type comes separately from sessionProvider, and the
   * two are passed as the first and fourth arguments.
   */
  private final Provider<AuthConfig> sessionManagerProvider;

  private final Provider<PhoneAuthMethod> phoneAuthMethodProvider;

  private final Provider<GetActivationCodeUseCase> changeTariffUseCaseProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Supplies the SchedulerProvider despite the name.
   */
  private final Provider<SchedulerProvider> tokenProvider;

  /**
   * Supplies a ResourceProvider, the same type SelectTariffFragmentMembers calls tariffStore.
   */
  private final Provider<ResourceProvider> tariffStoreProvider;

  /**
   * Supplies a PreferencesHelper.
   */
  private final Provider<PreferencesHelper> networkProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the available-tariffs use case, passed eleventh, just before the ChangeTariffUseCase.
   */
  private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

  /**
   * Supplies the ChangeTariffUseCase, passed last to the view model.
   */
  private final Provider<ChangeTariffUseCase> changeTariffProvider;

  /**
   * Stores the providers as given, with no null checks, so a missing provider fails only on the
   * first get(). changeTariffUseCaseProvider supplies a GetActivationCodeUseCase, while
   * changeTariffProvider supplies the ChangeTariffUseCase. The two must not be swapped.
   */
  public SelectTariffViewModelFactory(Provider<AuthConfig> sessionManagerProvider,
      Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<GetActivationCodeUseCase> changeTariffUseCaseProvider,
      Provider<SessionManager> sessionProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> tariffStoreProvider, Provider<PreferencesHelper> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffProvider) {
    // Each assignment copies one reference, and the factory keeps no other state.
    this.sessionManagerProvider = sessionManagerProvider;
    this.phoneAuthMethodProvider = phoneAuthMethodProvider;
    this.changeTariffUseCaseProvider = changeTariffUseCaseProvider;
    this.sessionProvider = sessionProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.tokenProvider = tokenProvider;
    this.tariffStoreProvider = tariffStoreProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.getAvailableTariffsUseCaseProvider = getAvailableTariffsUseCaseProvider;
    this.changeTariffProvider = changeTariffProvider;
  }

  /**
   * Static counterpart to the constructor with identical parameters in identical order; it adds no
   * checks or caching.
   */
  public static SelectTariffViewModelFactory create(
      Provider<AuthConfig> sessionManagerProvider,
      Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<GetActivationCodeUseCase> changeTariffUseCaseProvider,
      Provider<SessionManager> sessionProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> tariffStoreProvider, Provider<PreferencesHelper> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
      Provider<ChangeTariffUseCase> changeTariffProvider) {
    return new SelectTariffViewModelFactory(sessionManagerProvider, phoneAuthMethodProvider, changeTariffUseCaseProvider, sessionProvider, getUserInfoUseCaseProvider, authenticatorProvider, tokenProvider, tariffStoreProvider, networkProvider, analyticsProvider, getAvailableTariffsUseCaseProvider, changeTariffProvider);
  }

  /**
   * Produces a new SelectTariffViewModel per call, invoking all twelve providers each time.
   */
  @Override
  public SelectTariffViewModel get() {
    // Arguments follow field declaration order and must line up with the SelectTariffViewModel
    // constructor, so reordering fields or parameters requires changing this call too.
    return new SelectTariffViewModel(sessionManagerProvider.get(), phoneAuthMethodProvider.get(), changeTariffUseCaseProvider.get(), sessionProvider.get(), getUserInfoUseCaseProvider.get(), authenticatorProvider.get(), tokenProvider.get(), tariffStoreProvider.get(), networkProvider.get(), analyticsProvider.get(), getAvailableTariffsUseCaseProvider.get(), changeTariffProvider.get());
  }
}
