/*
 * Builds a ChannelMenuPresenter by resolving ten providers and passing the results, along with the
 * ChannelMenuFactory module, to module.createChannelMenu. The first provider supplies a
 * ChannelMenuInteractor, which ChannelMenuInteractorFactory can produce, so presenter creation can
 * pull a whole interactor graph with it. As in the other factories here, the constructor and
 * create only store providers, get resolves all of them on every call, and the static
 * provideChannelMenuPresenter builds the result and rejects null.
 */
package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.feature.FeatureChecker;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class ChannelMenuPresenterFactory2 implements ScopedProvider<ChannelMenuPresenter> {
  private final ChannelMenuFactory module;

  private final Provider<ChannelMenuInteractor> interactorProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<SettingsInteractor> homeMenuSettingsProvider;

  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  /**
   * Field names here do not describe what each provider supplies; this one gives the
   * FeatureChecker, which becomes createChannelMenu's sixth argument.
   */
  private final Provider<FeatureChecker> channelRepositoryProvider;

  /**
   * Supplies the ResourceProvider, passed seventh.
   */
  private final Provider<ResourceProvider> playbackProvider;

  /**
   * Supplies the AppPreferences, passed eighth.
   */
  private final Provider<AppPreferences> epgProvider;

  /**
   * Supplies the MediatekaController, passed ninth; the next field supplies the
   * MediatekaDialogManager2, passed last.
   */
  private final Provider<MediatekaController> mediatekaRepositoryProvider;

  private final Provider<MediatekaDialogManager2> mediatekaCacheProvider;

  /**
   * Only stores the eleven references; none of the providers is called here.
   */
  public ChannelMenuPresenterFactory2(ChannelMenuFactory module,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<SettingsInteractor> homeMenuSettingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider, Provider<FeatureChecker> channelRepositoryProvider,
      Provider<ResourceProvider> playbackProvider, Provider<AppPreferences> epgProvider,
      Provider<MediatekaController> mediatekaRepositoryProvider,
      Provider<MediatekaDialogManager2> mediatekaCacheProvider) {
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
   * Static equivalent of the constructor with an identical parameter order.
   */
  public static ChannelMenuPresenterFactory2 create(ChannelMenuFactory module,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<SettingsInteractor> homeMenuSettingsProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider, Provider<FeatureChecker> channelRepositoryProvider,
      Provider<ResourceProvider> playbackProvider, Provider<AppPreferences> epgProvider,
      Provider<MediatekaController> mediatekaRepositoryProvider,
      Provider<MediatekaDialogManager2> mediatekaCacheProvider) {
    return new ChannelMenuPresenterFactory2(module, interactorProvider,
        parentalControlManagerProvider, homeMenuSettingsProvider, preferencesProvider, analyticsProvider, channelRepositoryProvider, playbackProvider, epgProvider, mediatekaRepositoryProvider, mediatekaCacheProvider);
  }

  /**
   * Lets callers build the presenter from dependencies they have already resolved, without going
   * through providers.
   */
  public static ChannelMenuPresenter provideChannelMenuPresenter(ChannelMenuFactory module,
      ChannelMenuInteractor interactor, ParentalControlManager parentalControlManager,
      SettingsInteractor settingsInteractor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics, FeatureChecker channelRepository, ResourceProvider playback,
      AppPreferences epg, MediatekaController mediatekaRepository,
      MediatekaDialogManager2 mediatekaCache) {
    // Arguments go to createChannelMenu strictly by position, so reordering parameters on either
    // side silently swaps same-typed values only if types match, otherwise compilation fails.
    // checkNotNull throws with the message if the module returns null.
    return Preconditions.checkNotNull(module.createChannelMenu(interactor, parentalControlManager, settingsInteractor, schedulerProvider, analytics, channelRepository, playback, epg, mediatekaRepository, mediatekaCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelMenuPresenter get() {
    // Resolves all ten providers, from left to right, on every call, and then delegates to the
    // static method so both paths share one construction rule.
    return provideChannelMenuPresenter(module, interactorProvider.get(), parentalControlManagerProvider.get(), homeMenuSettingsProvider.get(), preferencesProvider.get(), analyticsProvider.get(), channelRepositoryProvider.get(), playbackProvider.get(), epgProvider.get(), mediatekaRepositoryProvider.get(), mediatekaCacheProvider.get());
  }
}
