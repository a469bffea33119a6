/*
 * Supplies a TvSessionTracker to Dagger by calling ScreenModule.provideAnalyticsTracker with the
 * AppAnalytics that its provider yields. get() fetches AppAnalytics again on every call and passes
 * it to the static helper. Whether trackers are shared therefore depends on the module and on that
 * provider, not on this class.
 */
package com.lorranix.ngtv.ui.screen;

import app.playback.TvSessionTracker;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

public final class ScreenModule_ProvideAnalyticsTrackerFactory implements dagger.internal.Factory<TvSessionTracker> {
  private final ScreenModule module;

  private final javax.inject.Provider<AppAnalytics> analytics;

  public ScreenModule_ProvideAnalyticsTrackerFactory(ScreenModule module,
      javax.inject.Provider<AppAnalytics> analytics) {
    this.module = module;
    this.analytics = analytics;
  }

  public static ScreenModule_ProvideAnalyticsTrackerFactory create(final ScreenModule module,
      javax.inject.Provider<AppAnalytics> analytics) {
    return new ScreenModule_ProvideAnalyticsTrackerFactory(module, analytics);
  }

  public static TvSessionTracker provideAnalyticsTracker(final ScreenModule instance,
      final AppAnalytics analytics) {
    // If the module returns null, this throws a NullPointerException carrying the message below
    // instead of handing null to injected code.
    return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TvSessionTracker get() {
    return provideAnalyticsTracker(module, analytics.get());
  }
}
