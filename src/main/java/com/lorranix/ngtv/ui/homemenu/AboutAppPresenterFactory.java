package com.lorranix.ngtv.ui.homemenu;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppContract;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import app.auth3.AppSettings;
import app.di3.c_2;
import app.di3.e_2;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import app.session.SessionManager2;

import wc.a_2;

import navigation.ActivityRouter;

/**
 * Builds the About screen presenter from HomeMenuModule and eight dependency handles. The field
 * and parameter names do not match their types, so go by the declared type of each.
 */
public final class AboutAppPresenterFactory implements c_2<AboutAppContract.Presenter> {
  private final HomeMenuModule homeMenuModule;

  private final a_2<SettingsInteractor> settingsPresenter;

  private final a_2<SessionManager2> profileManager;

  private final a_2<ActivityRouter> accountRepository;

  private final a_2<ResourceProvider> deviceRepository;

  private final a_2<AuthConfig> sessionStorage;

  private final a_2<AppSettings> configRepository;

  private final a_2<GetUserInfoUseCase> userInfoUseCase;

  private final a_2<AppPreferences> subscriptionRepository;

  /**
   * The handles are only stored here. Nothing is read until get() runs.
   */
  public AboutAppPresenterFactory(HomeMenuModule homeMenuModule,
                                  a_2<SettingsInteractor> settingsPresenter,
                                  a_2<SessionManager2> profileManager,
                                  a_2<ActivityRouter> accountRepository,
                                  a_2<ResourceProvider> deviceRepository,
                                  a_2<AuthConfig> sessionStorage,
                                  a_2<AppSettings> configRepository,
                                  a_2<GetUserInfoUseCase> userInfoUseCase,
                                  a_2<AppPreferences> subscriptionRepository) {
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
  public AboutAppContract.Presenter get() {
    // Every call reads all eight handles again and calls the module again; this factory keeps no
    // presenter between calls. The arguments go in the same order as providePresenter's
    // parameters.
    return providePresenter(homeMenuModule, settingsPresenter.get(), profileManager.get(), accountRepository.get(), deviceRepository.get(), sessionStorage.get(), configRepository.get(), userInfoUseCase.get(), subscriptionRepository.get());
  }

  public static AboutAppPresenterFactory create(HomeMenuModule homeMenuModule,
      a_2<SettingsInteractor> settingsPresenter,
      a_2<SessionManager2> profileManager, a_2<ActivityRouter> accountRepository,
      a_2<ResourceProvider> deviceRepository,
      a_2<AuthConfig> sessionStorage, a_2<AppSettings> configRepository,
      a_2<GetUserInfoUseCase> userInfoUseCase,
      a_2<AppPreferences> subscriptionRepository) {
    return new AboutAppPresenterFactory(homeMenuModule, settingsPresenter, profileManager, accountRepository, deviceRepository, sessionStorage, configRepository, userInfoUseCase, subscriptionRepository);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies. The module's result is
   * passed through e_2.c with the null-return message, whose text says a null from this provider
   * is not allowed.
   */
  public static AboutAppContract.Presenter providePresenter(HomeMenuModule homeMenuModule,
      SettingsInteractor settingsPresenter,
      SessionManager2 profileManager, ActivityRouter accountRepository,
      ResourceProvider deviceRepository,
      AuthConfig sessionStorage, AppSettings configRepository,
      GetUserInfoUseCase userInfoUseCase,
      AppPreferences subscriptionRepository) {
    return e_2.c(homeMenuModule.createAboutAppPresenter(settingsPresenter, profileManager, accountRepository, deviceRepository, sessionStorage, configRepository, userInfoUseCase, subscriptionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
