package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.contracts.ParentalControl$ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter;
import app.di3.c_2;
import app.di3.e_2;
import scheduler.SchedulerProvider;
import wc.a_2;

/**
 * Builds PortraitMenuPresenter through ChannelMenuFactory.createPortraitMenuPresenter; it takes
 * the same module and first five dependencies as the channel menu presenter but none of the
 * feature, resource, preference or mediateka ones.
 */
public final class PortraitMenuPresenterFactory implements c_2<PortraitMenuPresenter> {
  private final ChannelMenuFactory module;

  private final a_2<ChannelMenuInteractor> interactorProvider;

  private final a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider;

  private final a_2<SettingsInteractor> homeMenuSettingsProvider;

  /**
   * Named for preferences but supplies the SchedulerProvider.
   */
  private final a_2<SchedulerProvider> preferencesProvider;

  private final a_2<AppAnalytics> analyticsProvider;

  public PortraitMenuPresenterFactory(ChannelMenuFactory module,
      a_2<ChannelMenuInteractor> interactorProvider,
      a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider,
      a_2<SettingsInteractor> homeMenuSettingsProvider,
      a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.homeMenuSettingsProvider = homeMenuSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PortraitMenuPresenterFactory create(ChannelMenuFactory module,
      a_2<ChannelMenuInteractor> interactorProvider,
      a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider,
      a_2<SettingsInteractor> homeMenuSettingsProvider,
      a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider) {
    return new PortraitMenuPresenterFactory(module, interactorProvider,
        parentalControlManagerProvider, homeMenuSettingsProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Static form for callers that already hold the dependencies; the module receives them in this
   * order.
   */
  public static PortraitMenuPresenter providePortraitMenuPresenter(ChannelMenuFactory module,
      ChannelMenuInteractor interactor, ParentalControl$ParentalControlManager parentalControlManager,
      SettingsInteractor settingsInteractor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics) {
    return e_2.c(module.createPortraitMenuPresenter(interactor, parentalControlManager, settingsInteractor, schedulerProvider, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PortraitMenuPresenter get() {
    // Nothing is cached: each call queries all five providers and asks the module for another
    // presenter.
    return providePortraitMenuPresenter(module, interactorProvider.get(), parentalControlManagerProvider.get(), homeMenuSettingsProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }
}
