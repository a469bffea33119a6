/*
 * Supplies an AboutAppPresenterBase by delegating to HomeMenuModule.createAboutAppPresenter with
 * eight dependencies. The constructor, or the static create method, stores the module and eight
 * Provider handles. get() resolves every handle and passes the values, together with the module,
 * to the static providePresenter, which calls the module and wraps its result in
 * Preconditions.checkNotNull. Nothing is cached here, so each get() resolves the handles again and
 * asks the module for a presenter again.
 */
package com.lorranix.ngtv.ui.homemenu;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppPresenterBase;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import app.auth3.AppSettings;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import app.session.SessionManager2;

import javax.inject.Provider;

import router.ActivityRouter;

public final class AboutAppPresenterFactory implements ScopedProvider<AboutAppPresenterBase> {
  /**
   * The module is held directly rather than behind a Provider, so the same module instance serves
   * every get().
   */
  private final HomeMenuModule homeMenuModule;

  /**
   * Field names here do not follow their types: this handle yields a SettingsInteractor. The value
   * passed to the module at each position is set by its declared type, not by its name.
   */
  private final Provider<SettingsInteractor> settingsPresenter;

  private final Provider<SessionManager2> profileManager;

  /**
   * Despite its name, this handle yields an ActivityRouter; it is passed to the module as the
   * fourth dependency.
   */
  private final Provider<ActivityRouter> accountRepository;

  private final Provider<ResourceProvider> deviceRepository;

  private final Provider<AuthConfig> sessionStorage;

  private final Provider<AppSettings> configRepository;

  private final Provider<GetUserInfoUseCase> userInfoUseCase;

  private final Provider<AppPreferences> subscriptionRepository;

  /**
   * Only stores references and reads no handle, so a dependency is first touched when get() runs.
   */
  public AboutAppPresenterFactory(HomeMenuModule homeMenuModule,
                                  Provider<SettingsInteractor> settingsPresenter,
                                  Provider<SessionManager2> profileManager,
                                  Provider<ActivityRouter> accountRepository,
                                  Provider<ResourceProvider> deviceRepository,
                                  Provider<AuthConfig> sessionStorage,
                                  Provider<AppSettings> configRepository,
                                  Provider<GetUserInfoUseCase> userInfoUseCase,
                                  Provider<AppPreferences> subscriptionRepository) {
    this.homeMenuModule = homeMenuModule;
    this.settingsPresenter = settingsPresenter;
    this.profileManager = profileManager;
    this.accountRepository = accountRepository;
    this.deviceRepository = deviceRepository;
    this.sessionStorage = sessionStorage;
    this.configRepository = configRepository;
    this.userInfoUseCase = userInfoUseCase;
    this.subscriptionRepository = subscriptionRepository;
  }

  @Override
  public AboutAppPresenterBase get() {
    // Java evaluates arguments left to right, so the handles resolve in declaration order,
    // settings interactor first and preferences last. If any get() throws, the module is never
    // reached.
    return providePresenter(homeMenuModule, settingsPresenter.get(), profileManager.get(), accountRepository.get(), deviceRepository.get(), sessionStorage.get(), configRepository.get(), userInfoUseCase.get(), subscriptionRepository.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine arguments in the same order.
   */
  public static AboutAppPresenterFactory create(HomeMenuModule homeMenuModule,
      Provider<SettingsInteractor> settingsPresenter,
      Provider<SessionManager2> profileManager, Provider<ActivityRouter> accountRepository,
      Provider<ResourceProvider> deviceRepository,
      Provider<AuthConfig> sessionStorage, Provider<AppSettings> configRepository,
      Provider<GetUserInfoUseCase> userInfoUseCase,
      Provider<AppPreferences> subscriptionRepository) {
    return new AboutAppPresenterFactory(homeMenuModule, settingsPresenter, profileManager, accountRepository, deviceRepository, sessionStorage, configRepository, userInfoUseCase, subscriptionRepository);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies. The module's result is
   * passed through Preconditions.checkNotNull with the null-return message, whose text says a null from this provider
   * is not allowed.
   */
  public static AboutAppPresenterBase providePresenter(HomeMenuModule homeMenuModule,
      SettingsInteractor settingsPresenter,
      SessionManager2 profileManager, ActivityRouter accountRepository,
      ResourceProvider deviceRepository,
      AuthConfig sessionStorage, AppSettings configRepository,
      GetUserInfoUseCase userInfoUseCase,
      AppPreferences subscriptionRepository) {
    // The module call runs before checkNotNull sees anything, so an exception thrown inside
    // createAboutAppPresenter propagates unchanged.
    return Preconditions.checkNotNull(homeMenuModule.createAboutAppPresenter(settingsPresenter, profileManager, accountRepository, deviceRepository, sessionStorage, configRepository, userInfoUseCase, subscriptionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
