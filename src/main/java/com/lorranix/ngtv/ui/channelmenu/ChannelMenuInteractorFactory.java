package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;
import app.contract.TimeshiftController;
import app.di3.c_2;
import app.di3.e_2;
import scheduler.SchedulerProvider;
import wc.a_2;

/**
 * Builds ChannelMenuInteractor through ChannelMenuFactory.createInteractor; the presenter
 * factories in this package take a provider of this interactor as their first dependency.
 */
public final class ChannelMenuInteractorFactory implements c_2<ChannelMenuInteractor> {
  private final ChannelMenuFactory module;

  /**
   * Field names do not follow their types: contentProvider yields PlaylistPresenter,
   * streamProvider ProgramLoader, tunerProvider TimeshiftController and preferencesProvider
   * SchedulerProvider.
   */
  private final a_2<PlaylistPresenter> contentProvider;

  private final a_2<ProgramLoader> streamProvider;

  private final a_2<TimeshiftController> tunerProvider;

  private final a_2<CatchUpManager> catchUpManagerProvider;

  private final a_2<EpgHolder> epgHolderProvider;

  private final a_2<SchedulerProvider> preferencesProvider;

  private final a_2<AppAnalytics> analyticsProvider;

  public ChannelMenuInteractorFactory(ChannelMenuFactory module,
      a_2<PlaylistPresenter> contentProvider, a_2<ProgramLoader> streamProvider,
      a_2<TimeshiftController> tunerProvider, a_2<CatchUpManager> catchUpManagerProvider,
      a_2<EpgHolder> epgHolderProvider, a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.contentProvider = contentProvider;
    this.streamProvider = streamProvider;
    this.tunerProvider = tunerProvider;
    this.catchUpManagerProvider = catchUpManagerProvider;
    this.epgHolderProvider = epgHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ChannelMenuInteractorFactory create(ChannelMenuFactory module,
      a_2<PlaylistPresenter> contentProvider, a_2<ProgramLoader> streamProvider,
      a_2<TimeshiftController> tunerProvider, a_2<CatchUpManager> catchUpManagerProvider,
      a_2<EpgHolder> epgHolderProvider, a_2<SchedulerProvider> preferencesProvider,
      a_2<AppAnalytics> analyticsProvider) {
    return new ChannelMenuInteractorFactory(module, contentProvider, streamProvider, tunerProvider, catchUpManagerProvider, epgHolderProvider, preferencesProvider, analyticsProvider);
  }

  public static ChannelMenuInteractor provideChannelMenuInteractor(ChannelMenuFactory module,
      PlaylistPresenter content, ProgramLoader stream, TimeshiftController tuner,
      CatchUpManager catchUpManager, EpgHolder epgHolder, SchedulerProvider preferences,
      AppAnalytics analytics) {
    // The SchedulerProvider reaches createInteractor under the name preferences; keep this order
    // aligned with that method's parameter list.
    return e_2.c(module.createInteractor(content, stream, tuner, catchUpManager, epgHolder, preferences, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelMenuInteractor get() {
    // Each call queries all seven providers and creates the interactor again; no instance is kept
    // here.
    return provideChannelMenuInteractor(module, contentProvider.get(), streamProvider.get(), tunerProvider.get(), catchUpManagerProvider.get(), epgHolderProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }
}
