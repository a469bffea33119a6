package com.lorranix.ngtv.di.application;

import analytics2.AnalyticsManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * The result type differs from the input: an AppAnalytics is turned into an AnalyticsManager via
 * AnalyticsModule.provideAnalyticsTracker.
 */
public final class AnalyticsBridgeFactory implements c_2<AnalyticsManager> {

  private final AnalyticsModule module;

  private final a_2<AppAnalytics> analyticsProvider;

  public AnalyticsBridgeFactory(AnalyticsModule module,
      a_2<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsBridgeFactory create(AnalyticsModule module,
      a_2<AppAnalytics> analyticsProvider) {
    return new AnalyticsBridgeFactory(module, analyticsProvider);
  }

  public static AnalyticsManager provideAnalyticsBridge(AnalyticsModule instance,
      AppAnalytics analytics) {
    return e_2.c(
      instance.provideAnalyticsTracker(analytics),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AnalyticsManager get() {
    // Pulls AppAnalytics from its provider on each call; no result is kept here.
    return provideAnalyticsBridge(module, analyticsProvider.get());
  }

}
