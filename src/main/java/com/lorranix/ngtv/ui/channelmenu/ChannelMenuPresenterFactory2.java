package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.contracts.ParentalControl$ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import app.di3.c_2;
import app.di3.e_2;
import app.feature.FeatureChecker;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import scheduler.SchedulerProvider;
import wc.a_2;

/**
 * Supplies ChannelMenuPresenter instances by pulling each dependency from its provider and passing
 * them to ChannelMenuFactory.createChannelMenu.
 */
public final class ChannelMenuPresenterFactory2 implements c_2<ChannelMenuPresenter> {
  private final ChannelMenuFactory module;

  private final a_2<ChannelMenuInteractor> interactorProvider;

  private final a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider;

  private final a_2<SettingsInteractor> homeMenuSettingsProvider;

  /**
   * Field names do not follow their types: this one yields SchedulerProvider,
   * channelRepositoryProvider yields FeatureChecker, playbackProvider ResourceProvider,
   * epgProvider AppPreferences and mediatekaCacheProvider MediatekaDialogManager2.
   */
  private final a_2<SchedulerProvider> preferencesProvider;

  private final a_2<AppAnalytics> analyticsProvider;

  private final a_2<FeatureChecker> channelRepositoryProvider;

  private final a_2<ResourceProvider> playbackProvider;

  private final a_2<AppPreferences> epgProvider;

  private final a_2<MediatekaController> mediatekaRepositoryProvider;

  private final a_2<MediatekaDialogManager2> mediatekaCacheProvider;

  public ChannelMenuPresenterFactory2(ChannelMenuFactory module,
      a_2<ChannelMenuInteractor> interactorProvider,
      a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider,
      a_2<SettingsInteractor> homeMenuSettingsProvider,
      a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider, a_2<FeatureChecker> channelRepositoryProvider,
      a_2<ResourceProvider> playbackProvider, a_2<AppPreferences> epgProvider,
      a_2<MediatekaController> mediatekaRepositoryProvider,
      a_2<MediatekaDialogManager2> mediatekaCacheProvider) {
    // Providers are only stored here; none is asked for a value until get() runs.
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.homeMenuSettingsProvider = homeMenuSettingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playbackProvider = playbackProvider;
    this.epgProvider = epgProvider;
    this.mediatekaRepositoryProvider = mediatekaRepositoryProvider;
    this.mediatekaCacheProvider = mediatekaCacheProvider;
  }

  /**
   * Static equivalent of the constructor; arguments pass through in the same order.
   */
  public static ChannelMenuPresenterFactory2 create(ChannelMenuFactory module,
      a_2<ChannelMenuInteractor> interactorProvider,
      a_2<ParentalControl$ParentalControlManager> parentalControlManagerProvider,
      a_2<SettingsInteractor> homeMenuSettingsProvider,
      a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider, a_2<FeatureChecker> channelRepositoryProvider,
      a_2<ResourceProvider> playbackProvider, a_2<AppPreferences> epgProvider,
      a_2<MediatekaController> mediatekaRepositoryProvider,
      a_2<MediatekaDialogManager2> mediatekaCacheProvider) {
    return new ChannelMenuPresenterFactory2(module, interactorProvider,
        parentalControlManagerProvider, homeMenuSettingsProvider, preferencesProvider, analyticsProvider, channelRepositoryProvider, playbackProvider, epgProvider, mediatekaRepositoryProvider, mediatekaCacheProvider);
  }

  /**
   * Usable without a factory instance when every dependency is already at hand.
   */
  public static ChannelMenuPresenter provideChannelMenuPresenter(ChannelMenuFactory module,
      ChannelMenuInteractor interactor, ParentalControl$ParentalControlManager parentalControlManager,
      SettingsInteractor settingsInteractor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics, FeatureChecker channelRepository, ResourceProvider playback,
      AppPreferences epg, MediatekaController mediatekaRepository,
      MediatekaDialogManager2 mediatekaCache) {
    // Argument order must match createChannelMenu's parameter list; the local names
    // (channelRepository for a FeatureChecker, epg for AppPreferences) follow the fields, not the
    // types.
    return e_2.c(module.createChannelMenu(interactor, parentalControlManager, settingsInteractor, schedulerProvider, analytics, channelRepository, playback, epg, mediatekaRepository, mediatekaCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelMenuPresenter get() {
    // Nothing is cached here: every call asks all ten providers, in constructor order, and calls
    // createChannelMenu again.
    return provideChannelMenuPresenter(module, interactorProvider.get(), parentalControlManagerProvider.get(), homeMenuSettingsProvider.get(), preferencesProvider.get(), analyticsProvider.get(), channelRepositoryProvider.get(), playbackProvider.get(), epgProvider.get(), mediatekaRepositoryProvider.get(), mediatekaCacheProvider.get());
  }
}
