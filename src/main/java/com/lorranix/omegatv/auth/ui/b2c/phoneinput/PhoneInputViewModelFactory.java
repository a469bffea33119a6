/*
 * Creates PhoneInputViewModel instances from twenty injected providers. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() asks each provider
 * for a value in field order and passes the values positionally to the view model constructor.
 * Several field names do not match the type they supply, so the declared Provider type, not the
 * name, says what each one holds.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput;

import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import com.lorranix.omegatv.auth.ui.ErrorMapper;
import com.lorranix.omegatv.auth.ui.QrAuthMethod;
import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.repositories.UserRepository;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import analytics.AnalyticsTracker;
import app.auth3.AppSettings;
import app.di3.ScopedProvider;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import app.session.SessionManager2;

import analytics2.ToolsHelper;

import com.lorranix.core.AuthConfig;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class PhoneInputViewModelFactory implements ScopedProvider<PhoneInputViewModel> {
  /**
   * Supplies the first view model argument; fields are declared in the same order in which they
   * are passed in get().
   */
  private final Provider<PhoneAuthMethod> phoneAuthMethodProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies an ErrorMapper despite the name.
   */
  private final Provider<ErrorMapper> tariffRepositoryProvider;

  /**
   * Supplies the GetDeviceActivationCodeUseCase; the tariffs use case comes from
   * getAvailableTariffsUseCaseProvider instead.
   */
  private final Provider<GetDeviceActivationCodeUseCase> getAvailableTariffsProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Supplies the SchedulerProvider, not a token source.
   */
  private final Provider<SchedulerProvider> tokenProvider;

  /**
   * Supplies the ResourceProvider used as the view model's eighth argument.
   */
  private final Provider<ResourceProvider> phoneValidatorProvider;

  /**
   * Supplies a PreferencesHelper.
   */
  private final Provider<PreferencesHelper> networkProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AuthConfig> sessionManagerProvider;

  /**
   * Supplies a SessionManager2, while sessionManagerProvider supplies the AuthConfig.
   */
  private final Provider<SessionManager2> resourceProvider;

  /**
   * Supplies AppSettings.
   */
  private final Provider<AppSettings> errorHandlerProvider;

  /**
   * Supplies a second view model type, PhoneInputViewModel2, which is requested anew on each get()
   * call along with the rest.
   */
  private final Provider<PhoneInputViewModel2> navigatorProvider;

  /**
   * Supplies AppPreferences.
   */
  private final Provider<AppPreferences> routerProvider;

  /**
   * Supplies a ToolsHelper, not the SchedulerProvider, which comes from tokenProvider.
   */
  private final Provider<ToolsHelper> schedulerProvider;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  private final Provider<LoggerManager> loggerProvider;

  private final Provider<QrAuthMethod> qrAuthMethodProvider;

  private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

  /**
   * Stores each provider unchanged and without null checks, so a null provider surfaces only as an
   * exception when get() first runs.
   */
  public PhoneInputViewModelFactory(Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ErrorMapper> tariffRepositoryProvider,
      Provider<GetDeviceActivationCodeUseCase> getAvailableTariffsProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> phoneValidatorProvider,
      Provider<PreferencesHelper> networkProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<AuthConfig> sessionManagerProvider,
      Provider<SessionManager2> resourceProvider, Provider<AppSettings> errorHandlerProvider,
      Provider<PhoneInputViewModel2> navigatorProvider, Provider<AppPreferences> routerProvider,
      Provider<ToolsHelper> schedulerProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<LoggerManager> loggerProvider, Provider<QrAuthMethod> qrAuthMethodProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider) {
    // Assignments follow parameter order, and every field is final, so the set of providers is
    // fixed for the factory's lifetime.
    this.phoneAuthMethodProvider = phoneAuthMethodProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.tariffRepositoryProvider = tariffRepositoryProvider;
    this.getAvailableTariffsProvider = getAvailableTariffsProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.tokenProvider = tokenProvider;
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.loggerProvider = loggerProvider;
    this.qrAuthMethodProvider = qrAuthMethodProvider;
    this.getAvailableTariffsUseCaseProvider = getAvailableTariffsUseCaseProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same twenty providers in the same
   * order.
   */
  public static PhoneInputViewModelFactory create(
      Provider<PhoneAuthMethod> phoneAuthMethodProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ErrorMapper> tariffRepositoryProvider,
      Provider<GetDeviceActivationCodeUseCase> getAvailableTariffsProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SchedulerProvider> tokenProvider,
      Provider<ResourceProvider> phoneValidatorProvider,
      Provider<PreferencesHelper> networkProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<AuthConfig> sessionManagerProvider,
      Provider<SessionManager2> resourceProvider, Provider<AppSettings> errorHandlerProvider,
      Provider<PhoneInputViewModel2> navigatorProvider, Provider<AppPreferences> routerProvider,
      Provider<ToolsHelper> schedulerProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<LoggerManager> loggerProvider, Provider<QrAuthMethod> qrAuthMethodProvider,
      Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider) {
    return new PhoneInputViewModelFactory(phoneAuthMethodProvider, userRepositoryProvider, tariffRepositoryProvider, getAvailableTariffsProvider, getUserInfoUseCaseProvider, authenticatorProvider, tokenProvider, phoneValidatorProvider, networkProvider, analyticsProvider, sessionManagerProvider, resourceProvider, errorHandlerProvider, navigatorProvider, routerProvider, schedulerProvider, accessTokenManagerProvider, loggerProvider, qrAuthMethodProvider, getAvailableTariffsUseCaseProvider);
  }

  /**
   * Returns a fresh PhoneInputViewModel per call. get() is invoked on all twenty providers every
   * time, so whether dependencies are shared between calls depends on each provider's own scoping.
   */
  @Override
  public PhoneInputViewModel get() {
    // Argument order must match the PhoneInputViewModel constructor. When adding a dependency,
    // update the field, both parameter lists and this call together, keeping positions aligned.
    return new PhoneInputViewModel(phoneAuthMethodProvider.get(), userRepositoryProvider.get(), tariffRepositoryProvider.get(), getAvailableTariffsProvider.get(), getUserInfoUseCaseProvider.get(), authenticatorProvider.get(), tokenProvider.get(), phoneValidatorProvider.get(), networkProvider.get(), analyticsProvider.get(), sessionManagerProvider.get(), resourceProvider.get(), errorHandlerProvider.get(), navigatorProvider.get(), routerProvider.get(), schedulerProvider.get(), accessTokenManagerProvider.get(), loggerProvider.get(), qrAuthMethodProvider.get(), getAvailableTariffsUseCaseProvider.get());
  }
}
