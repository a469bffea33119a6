/*
 * Builds a ChannelMenuInteractor on demand by resolving one object from each of seven injected
 * providers and passing them, along with the ChannelMenuFactory module, to
 * module.createInteractor. The constructor and create only store providers, so no dependency is
 * resolved until get runs. Each get call asks every provider again, so whether interactors are
 * shared depends entirely on those providers. The static provideChannelMenuInteractor is the
 * single place where the object is actually built, and it refuses a null result.
 */
package com.lorranix.ngtv.ui.channelmenu;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;
import app.contract.TimeshiftController;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import schedulers.SchedulerProvider;
import javax.inject.Provider;

public final class ChannelMenuInteractorFactory implements ScopedProvider<ChannelMenuInteractor> {
  /**
   * Module whose createInteractor does the real construction; the same module is reused for every
   * get call.
   */
  private final ChannelMenuFactory module;

  private final Provider<PlaylistPresenter> contentProvider;

  private final Provider<ProgramLoader> streamProvider;

  private final Provider<TimeshiftController> tunerProvider;

  private final Provider<CatchUpManager> catchUpManagerProvider;

  private final Provider<EpgHolder> epgHolderProvider;

  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  /**
   * Only stores the providers without calling them, so creating this factory never builds any
   * dependency.
   */
  public ChannelMenuInteractorFactory(ChannelMenuFactory module,
      Provider<PlaylistPresenter> contentProvider, Provider<ProgramLoader> streamProvider,
      Provider<TimeshiftController> tunerProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<EpgHolder> epgHolderProvider, Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.contentProvider = contentProvider;
    this.streamProvider = streamProvider;
    this.tunerProvider = tunerProvider;
    this.catchUpManagerProvider = catchUpManagerProvider;
    this.epgHolderProvider = epgHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static ChannelMenuInteractorFactory create(ChannelMenuFactory module,
      Provider<PlaylistPresenter> contentProvider, Provider<ProgramLoader> streamProvider,
      Provider<TimeshiftController> tunerProvider, Provider<CatchUpManager> catchUpManagerProvider,
      Provider<EpgHolder> epgHolderProvider, Provider<SchedulerProvider> preferencesProvider,
      Provider<AppAnalytics> analyticsProvider) {
    return new ChannelMenuInteractorFactory(module, contentProvider, streamProvider, tunerProvider, catchUpManagerProvider, epgHolderProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can be called without providers, for example from
   * another factory or a test.
   */
  public static ChannelMenuInteractor provideChannelMenuInteractor(ChannelMenuFactory module,
      PlaylistPresenter content, ProgramLoader stream, TimeshiftController tuner,
      CatchUpManager catchUpManager, EpgHolder epgHolder, SchedulerProvider preferences,
      AppAnalytics analytics) {
    // Arguments are matched to createInteractor by position rather than by name, so preferences is
    // the SchedulerProvider and must stay sixth. checkNotNull throws with the given message if the
    // module returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.createInteractor(content, stream, tuner, catchUpManager, epgHolder, preferences, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelMenuInteractor get() {
    // Every get resolves all seven providers in argument order, left to right, before the module
    // is called.
    return provideChannelMenuInteractor(module, contentProvider.get(), streamProvider.get(), tunerProvider.get(), catchUpManagerProvider.get(), epgHolderProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }
}
