package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppConfig;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces AppAnalytics from a Context, AppPreferences and AppConfig via AnalyticsModule.
 */
public final class AppAnalyticsFactory implements c_2<AppAnalytics> {

  private final AnalyticsModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> storeProvider;

  private final a_2<AppConfig> appProvider;

  public AppAnalyticsFactory(AnalyticsModule module, a_2<Context> contextProvider,
      a_2<AppPreferences> storeProvider, a_2<AppConfig> appProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.appProvider = appProvider;
  }

  public static AppAnalyticsFactory create(AnalyticsModule module,
      a_2<Context> contextProvider, a_2<AppPreferences> storeProvider,
      a_2<AppConfig> appProvider) {
    return new AppAnalyticsFactory(module, contextProvider, storeProvider, appProvider);
  }

  /**
   * Static, so callers that already hold the three values can skip the factory. Arguments are
   * passed in the order context, store, config.
   */
  public static AppAnalytics provideAppAnalytics(AnalyticsModule instance, Context context,
      AppPreferences store, AppConfig config) {
    return e_2.c(
      instance.provideAppAnalytics(context, store, config),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppAnalytics get() {
    // All three providers are read on every call, in the order context, preferences, config.
    return provideAppAnalytics(module, contextProvider.get(), storeProvider.get(), appProvider.get());
  }

}
