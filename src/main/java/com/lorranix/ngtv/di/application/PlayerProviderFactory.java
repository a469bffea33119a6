/*
 * Builds an ActivityRouter through AppModule.provideActivityRouter from five inputs: a Context, a
 * FlagHolder, a DeviceConfigHolder, an AuthConfig and an AppPreferences. get() resolves all five
 * providers on every call and passes them by position to the static providePlayer, which forwards
 * them in the same order. Several field and parameter names don't match their types, so match
 * arguments by type when editing.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import app.prefs2.AppPreferences;
import app.contract.FlagHolder;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import router.ActivityRouter;
import javax.inject.Provider;

public final class PlayerProviderFactory implements ScopedProvider<ActivityRouter> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FlagHolder> preferencesProvider;

  private final Provider<DeviceConfigHolder> holderProvider;

  private final Provider<AuthConfig> coreProvider;

  /**
   * This AppPreferences is app.prefs2.AppPreferences, a different type from the
   * app.prefs3.AppPreferences that the other factories here take and that ContextStoreFactory
   * produces.
   */
  private final Provider<AppPreferences> dataProvider;

  public PlayerProviderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<FlagHolder> preferencesProvider, Provider<DeviceConfigHolder> holderProvider,
      Provider<AuthConfig> coreProvider, Provider<AppPreferences> dataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.holderProvider = holderProvider;
    this.coreProvider = coreProvider;
    this.dataProvider = dataProvider;
  }

  public static PlayerProviderFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<FlagHolder> preferencesProvider, Provider<DeviceConfigHolder> holderProvider,
      Provider<AuthConfig> coreProvider, Provider<AppPreferences> dataProvider) {
    return new PlayerProviderFactory(module, contextProvider, preferencesProvider, holderProvider, coreProvider, dataProvider);
  }

  public static ActivityRouter providePlayer(AppModule instance, Context context, FlagHolder prefs,
      DeviceConfigHolder configProvider, AuthConfig core, AppPreferences connector) {
    return Preconditions.checkNotNull(
      instance.provideActivityRouter(context, prefs, configProvider, core, connector),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ActivityRouter get() {
    // The providers are resolved left to right, from contextProvider first to dataProvider last.
    // All five types differ, so a misordered argument fails to compile.
    return providePlayer(module, contextProvider.get(), preferencesProvider.get(), holderProvider.get(), coreProvider.get(), dataProvider.get());
  }

}
