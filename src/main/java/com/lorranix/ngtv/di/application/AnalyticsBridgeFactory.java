/*
 * Supplies an AnalyticsManager by asking AnalyticsModule.provideAnalyticsTracker for one built
 * from an AppAnalytics. get() pulls the AppAnalytics from its provider on every call and hands it,
 * with the module, to the static method. That method can also be called directly, without a
 * factory instance.
 */
package com.lorranix.ngtv.di.application;

import analytics2.AnalyticsManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class AnalyticsBridgeFactory implements ScopedProvider<AnalyticsManager> {

  private final AnalyticsModule module;

  private final Provider<AppAnalytics> analyticsProvider;

  public AnalyticsBridgeFactory(AnalyticsModule module,
      Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsBridgeFactory create(AnalyticsModule module,
      Provider<AppAnalytics> analyticsProvider) {
    return new AnalyticsBridgeFactory(module, analyticsProvider);
  }

  public static AnalyticsManager provideAnalyticsBridge(AnalyticsModule instance,
      AppAnalytics analytics) {
    // The module result is guarded by Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideAnalyticsTracker(analytics),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsBridge(module, analyticsProvider.get());
  }

}
