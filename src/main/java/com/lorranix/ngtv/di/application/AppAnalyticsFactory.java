/*
 * Builds an AppAnalytics through AnalyticsModule.provideAppAnalytics from a Context, an
 * app.prefs3.AppPreferences and an AppConfig. get() does no caching: each call fetches all three
 * dependencies from their providers and runs the module method again, so any reuse of one instance
 * must come from the scope around it. Its output type is the one AnalyticsBridgeFactory takes.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.AppConfig;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class AppAnalyticsFactory implements ScopedProvider<AppAnalytics> {

  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> storeProvider;

  private final Provider<AppConfig> appProvider;

  public AppAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider,
      Provider<AppPreferences> storeProvider, Provider<AppConfig> appProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.appProvider = appProvider;
  }

  public static AppAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppPreferences> storeProvider,
      Provider<AppConfig> appProvider) {
    return new AppAnalyticsFactory(module, contextProvider, storeProvider, appProvider);
  }

  public static AppAnalytics provideAppAnalytics(AnalyticsModule instance, Context context,
      AppPreferences store, AppConfig config) {
    return Preconditions.checkNotNull(
      instance.provideAppAnalytics(context, store, config),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppAnalytics get() {
    // Java evaluates arguments left to right, so the providers are asked for the context first,
    // then the preferences, then the config.
    return provideAppAnalytics(module, contextProvider.get(), storeProvider.get(), appProvider.get());
  }

}
