/*
 * Builds a PortraitMenuPresenter through ChannelMenuFactory.createPortraitMenuPresenter. It uses
 * the same first five dependencies as ChannelMenuPresenterFactory2: an interactor, parental
 * control, settings, schedulers and analytics. Providers are stored at construction and resolved
 * in order on each get call, and the static providePortraitMenuPresenter builds the presenter and
 * refuses a null result. Because get asks the interactor provider each time, the portrait
 * presenter and the channel menu presenter receive the same interactor only if that provider
 * returns a shared instance.
 */
package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class PortraitMenuPresenterFactory implements ScopedProvider<PortraitMenuPresenter> {
  /**
   * Same module type used by the other channel menu factories; it holds the
   * createPortraitMenuPresenter method.
   */
  private final ChannelMenuFactory module;

  private final Provider<ChannelMenuInteractor> interactorProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<SettingsInteractor> homeMenuSettingsProvider;

  /**
   * Supplies the SchedulerProvider, despite the field name, passed fourth to the module.
   */
  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  /**
   * Stores the providers without resolving them.
   */
  public PortraitMenuPresenterFactory(ChannelMenuFactory module,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<SettingsInteractor> homeMenuSettingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.homeMenuSettingsProvider = homeMenuSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PortraitMenuPresenterFactory create(ChannelMenuFactory module,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<SettingsInteractor> homeMenuSettingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider) {
    return new PortraitMenuPresenterFactory(module, interactorProvider,
        parentalControlManagerProvider, homeMenuSettingsProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Builds directly from resolved dependencies; usable without any provider.
   */
  public static PortraitMenuPresenter providePortraitMenuPresenter(ChannelMenuFactory module,
      ChannelMenuInteractor interactor, ParentalControlManager parentalControlManager,
      SettingsInteractor settingsInteractor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics) {
    // Positional call into the module; checkNotNull throws with the given message instead of
    // returning null.
    return Preconditions.checkNotNull(module.createPortraitMenuPresenter(interactor, parentalControlManager, settingsInteractor, schedulerProvider, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PortraitMenuPresenter get() {
    // Resolves all five providers, left to right, on every call.
    return providePortraitMenuPresenter(module, interactorProvider.get(), parentalControlManagerProvider.get(), homeMenuSettingsProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }
}
