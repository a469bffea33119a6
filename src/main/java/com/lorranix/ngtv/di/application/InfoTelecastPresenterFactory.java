/*
 * Builds the InfoTelecastView returned by AppModule.provideInfoTelecastPresenter from seven
 * inputs: playlist presenter, program repository, schedulers, resources, catch-up manager, player
 * controller and analytics. The factory only holds the module and the seven providers, and nothing
 * is resolved when it is made. get() pulls one value from each provider in a fixed order and
 * passes them to the static provide. provide forwards them unchanged to the module and null-checks
 * the returned view.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PlayerController;
import app.contract.PlaylistPresenter;
import app.contract.ProgramRepository;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastView;

public final class InfoTelecastPresenterFactory implements ScopedProvider<InfoTelecastView> {
  private final AppModule module;

  private final Provider<PlaylistPresenter> playlistPresenterProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  /**
   * The field schedulerProvider holds a Provider<SchedulerProvider>, while the provide method has
   * a parameter of the same name holding the resolved SchedulerProvider. Inside provide, that name
   * refers to the resolved value.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CatchUpManager> catchUpManagerProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public InfoTelecastPresenterFactory(AppModule module,
      Provider<PlaylistPresenter> playlistPresenterProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider,
      Provider<CatchUpManager> catchUpManagerProvider,
      Provider<PlayerController> playerControllerProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.playlistPresenterProvider = playlistPresenterProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.resourceProvider = resourceProvider;
    this.catchUpManagerProvider = catchUpManagerProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static InfoTelecastPresenterFactory create(AppModule module,
      Provider<PlaylistPresenter> playlistPresenterProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ResourceProvider> resourceProvider,
      Provider<CatchUpManager> catchUpManagerProvider,
      Provider<PlayerController> playerControllerProvider, Provider<AppAnalytics> analyticsProvider) {
    return new InfoTelecastPresenterFactory(module, playlistPresenterProvider,
        programRepositoryProvider, schedulerProvider, resourceProvider, catchUpManagerProvider,
        playerControllerProvider, analyticsProvider);
  }

  /**
   * The parameter order matches provideInfoTelecastPresenter exactly. A new dependency must go in
   * the same position in the constructor, create, this signature and get().
   */
  public static InfoTelecastView provide(AppModule module, PlaylistPresenter playlistPresenter,
      ProgramRepository programRepository, SchedulerProvider schedulerProvider,
      ResourceProvider resourceProvider, CatchUpManager catchUpManager,
      PlayerController playerController, AppAnalytics analytics) {
    return Preconditions.checkNotNull(module.provideInfoTelecastPresenter(playlistPresenter, programRepository, schedulerProvider, resourceProvider, catchUpManager, playerController, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InfoTelecastView get() {
    // Providers are queried left to right, playlist presenter first and analytics last. If one
    // throws, the providers after it are not asked and the module method does not run.
    return provide(module, playlistPresenterProvider.get(), programRepositoryProvider.get(), schedulerProvider.get(), resourceProvider.get(), catchUpManagerProvider.get(), playerControllerProvider.get(), analyticsProvider.get());
  }
}
