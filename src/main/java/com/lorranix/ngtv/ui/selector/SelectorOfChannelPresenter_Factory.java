/*
 * Supplies the channel selector presenter as a Dagger Factory. On each get() it pulls a playlist
 * presenter, a scheduler provider and an analytics object from their providers and passes them to
 * the module's createPresenter method. The static providePresenter does the same with ready
 * instances, and its result goes through Preconditions.checkNotNull with a message about null
 * @Provides results.
 */
package com.lorranix.ngtv.ui.selector;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import dagger.internal.Factory;
import app.di3.Preconditions;

import javax.inject.Provider;

import app.contract.PlaylistPresenter;

import schedulers.SchedulerProvider;

public final class SelectorOfChannelPresenter_Factory implements Factory<SelectorOfChannelContract.Presenter> {
  private final PresenterFactory module;

  private final Provider<PlaylistPresenter> interactorProvider;

  /**
   * Named dataProvider, but it supplies the SchedulerProvider passed on as the scheduler argument.
   */
  private final Provider<SchedulerProvider> dataProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public SelectorOfChannelPresenter_Factory(PresenterFactory module,
      Provider<PlaylistPresenter> interactorProvider,
      Provider<SchedulerProvider> dataProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dataProvider = dataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SelectorOfChannelPresenter_Factory create(PresenterFactory module,
      Provider<PlaylistPresenter> interactorProvider,
      Provider<SchedulerProvider> dataProvider, Provider<AppAnalytics> analyticsProvider) {
    return new SelectorOfChannelPresenter_Factory(module, interactorProvider, dataProvider, analyticsProvider);
  }

  /**
   * Takes plain instances rather than providers, so it can build the presenter without going
   * through get().
   */
  public static SelectorOfChannelContract.Presenter providePresenter(PresenterFactory module,
      PlaylistPresenter interactor, SchedulerProvider schedulerProvider,
      AppAnalytics analytics) {
    return Preconditions.checkNotNull(module.createPresenter(interactor, schedulerProvider, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelectorOfChannelContract.Presenter get() {
    // Every provider is asked anew and createPresenter is called again on each get(), so nothing
    // here caches the presenter between calls.
    return providePresenter(module, interactorProvider.get(), dataProvider.get(), analyticsProvider.get());
  }
}
