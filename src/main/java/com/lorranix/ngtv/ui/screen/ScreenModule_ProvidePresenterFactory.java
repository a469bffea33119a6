/*
 * Builds the screen presenter for injection. The constructor only stores providers. get() resolves
 * all of them in field order and passes the values, after the module, to the static
 * providePresenter. providePresenter calls ScreenModule.provideScreenPresenter and rejects a null
 * result. The PlaybackController provider can itself resolve eight further dependencies, so one
 * request for a presenter can trigger a chain of constructions.
 * ScreenView_MembersInjector.injectPresenter is where the result is placed in the view.
 */
package com.lorranix.ngtv.ui.screen;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor;
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;

import app.contract.PlaylistPresenter;
import app.contract.PreferenceStore;
import app.contract.TimeshiftController;
import app.prefs2.AppPreferences;
import schedulers.SchedulerProvider;

/**
 * Supplies the ScreenContract$Presenter through ScreenModule.createPresenter, from sixteen
 * dependencies held by this factory. The PlaybackController among them has its own factory, which
 * takes several of the same types: EpgHolder, TimeshiftController, SchedulerProvider,
 * RenvoriaSerialController and FilmOnTvController.
 */
public final class ScreenModule_ProvidePresenterFactory implements dagger.internal.Factory<ScreenContract.Presenter> {
  /**
   * This ScreenModule instance's provideScreenPresenter does the actual construction, and the
   * factory keeps it for its whole lifetime.
   */
  private final ScreenModule module;

  private final javax.inject.Provider<PlaylistPresenter> playlistPresenter;

  private final javax.inject.Provider<TimeshiftController> timeshiftController;

  private final javax.inject.Provider<CatchUpManager> catchUpManager;

  /**
   * The PlaybackController factory also takes an EpgHolder, so the presenter and the controller
   * each receive one from a binding of this type. Whether they get the same object depends on
   * scoping outside this class.
   */
  private final javax.inject.Provider<EpgHolder> epgHolder;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<ParentalControlManager> parentalControlManager;

  private final javax.inject.Provider<PreferenceStore> preferenceStore;

  private final javax.inject.Provider<SessionManager> sessionManager;

  private final javax.inject.Provider<AuthConfig> authConfig;

  private final javax.inject.Provider<DeviceConfigHolder> deviceConfigHolder;

  private final javax.inject.Provider<AppAnalytics> analytics;

  /**
   * get() resolves this after analytics and before renvoriaInteractor. If its own dependency chain
   * throws, the presenter is not built.
   */
  private final javax.inject.Provider<PlaybackController> playbackController;

  private final javax.inject.Provider<RenvoriaInteractor> renvoriaInteractor;

  private final javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController;

  private final javax.inject.Provider<AppPreferences> appPreferences;

  /**
   * This is the last provider and the last argument in every call below. Adding a dependency means
   * extending the constructor, create, providePresenter and get together, in one shared order.
   */
  private final javax.inject.Provider<FilmOnTvController> filmOnTvController;

  public ScreenModule_ProvidePresenterFactory(ScreenModule module,
      javax.inject.Provider<PlaylistPresenter> playlistPresenter,
      javax.inject.Provider<TimeshiftController> timeshiftController, javax.inject.Provider<CatchUpManager> catchUpManager,
      javax.inject.Provider<EpgHolder> epgHolder, javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ParentalControlManager> parentalControlManager,
      javax.inject.Provider<PreferenceStore> preferenceStore, javax.inject.Provider<SessionManager> sessionManager,
      javax.inject.Provider<AuthConfig> authConfig, javax.inject.Provider<DeviceConfigHolder> deviceConfigHolder,
      javax.inject.Provider<AppAnalytics> analytics, javax.inject.Provider<PlaybackController> playbackController,
      javax.inject.Provider<RenvoriaInteractor> renvoriaInteractor,
      javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController,
      javax.inject.Provider<AppPreferences> appPreferences,
      javax.inject.Provider<FilmOnTvController> filmOnTvController) {
    // The providers are stored without being called, so creating the factory never builds a
    // dependency, and all that work waits for get().
    this.module = module;
    this.playlistPresenter = playlistPresenter;
    this.timeshiftController = timeshiftController;
    this.catchUpManager = catchUpManager;
    this.epgHolder = epgHolder;
    this.schedulerProvider = schedulerProvider;
    this.parentalControlManager = parentalControlManager;
    this.preferenceStore = preferenceStore;
    this.sessionManager = sessionManager;
    this.authConfig = authConfig;
    this.deviceConfigHolder = deviceConfigHolder;
    this.analytics = analytics;
    this.playbackController = playbackController;
    this.renvoriaInteractor = renvoriaInteractor;
    this.renvoriaSerialController = renvoriaSerialController;
    this.appPreferences = appPreferences;
    this.filmOnTvController = filmOnTvController;
  }

  /**
   * This static wrapper around the constructor takes the same seventeen parameters in the same
   * order.
   */
  public static ScreenModule_ProvidePresenterFactory create(final ScreenModule module,
      javax.inject.Provider<PlaylistPresenter> playlistPresenter,
      javax.inject.Provider<TimeshiftController> timeshiftController, javax.inject.Provider<CatchUpManager> catchUpManager,
      javax.inject.Provider<EpgHolder> epgHolder, javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ParentalControlManager> parentalControlManager,
      javax.inject.Provider<PreferenceStore> preferenceStore, javax.inject.Provider<SessionManager> sessionManager,
      javax.inject.Provider<AuthConfig> authConfig, javax.inject.Provider<DeviceConfigHolder> deviceConfigHolder,
      javax.inject.Provider<AppAnalytics> analytics, javax.inject.Provider<PlaybackController> playbackController,
      javax.inject.Provider<RenvoriaInteractor> renvoriaInteractor,
      javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController,
      javax.inject.Provider<AppPreferences> appPreferences,
      javax.inject.Provider<FilmOnTvController> filmOnTvController) {
    return new ScreenModule_ProvidePresenterFactory(module, playlistPresenter, timeshiftController, catchUpManager, epgHolder, schedulerProvider, parentalControlManager, preferenceStore, sessionManager, authConfig, deviceConfigHolder, analytics, playbackController, renvoriaInteractor, renvoriaSerialController, appPreferences, filmOnTvController);
  }

  /**
   * Forwards the sixteen dependencies to ScreenModule.provideScreenPresenter strictly by position.
   * The order here, in get() and in the module method must therefore agree. For example,
   * playbackController is the twelfth, after analytics and before renvoriaInteractor. A null
   * presenter from the module throws a NullPointerException carrying the message below.
   */
  public static ScreenContract.Presenter providePresenter(final ScreenModule instance,
      final PlaylistPresenter playlistPresenter, final TimeshiftController timeshiftController,
      final CatchUpManager catchUpManager, final EpgHolder epgHolder,
      final SchedulerProvider schedulerProvider,
      final ParentalControlManager parentalControlManager,
      final PreferenceStore preferenceStore, final SessionManager sessionManager,
      final AuthConfig authConfig, final DeviceConfigHolder deviceConfigHolder,
      final AppAnalytics analytics, final PlaybackController playbackController,
      final RenvoriaInteractor renvoriaInteractor, final RenvoriaSerialController renvoriaSerialController,
      final AppPreferences appPreferences, final FilmOnTvController filmOnTvController) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideScreenPresenter(playlistPresenter, timeshiftController, catchUpManager, epgHolder, schedulerProvider, parentalControlManager, preferenceStore, sessionManager, authConfig, deviceConfigHolder, analytics, playbackController, renvoriaInteractor, renvoriaSerialController,  appPreferences, filmOnTvController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScreenContract.Presenter get() {
    // The providers are read left to right in a single expression. A failure in any of them, such
    // as while building the PlaybackController chain, stops the call before the module runs, and
    // nothing is returned.
    return providePresenter(module, playlistPresenter.get(), timeshiftController.get(), catchUpManager.get(), epgHolder.get(), schedulerProvider.get(), parentalControlManager.get(), preferenceStore.get(), sessionManager.get(), authConfig.get(), deviceConfigHolder.get(), analytics.get(), playbackController.get(), renvoriaInteractor.get(), renvoriaSerialController.get(), appPreferences.get(), filmOnTvController.get());
  }
}
