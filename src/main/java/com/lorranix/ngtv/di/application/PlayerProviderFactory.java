package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import connector.DataConnector;
import app.contract.FlagHolder;
import app.di3.c_2;
import app.di3.e_2;
import router.ActivityRouter;
import wc.a_2;

/**
 * Builds ActivityRouter from five dependencies through AppModule.provideActivityRouter.
 */
public final class PlayerProviderFactory implements c_2<ActivityRouter> {

  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<FlagHolder> preferencesProvider;

  private final a_2<DeviceConfigHolder> holderProvider;

  private final a_2<AuthConfig> coreProvider;

  private final a_2<DataConnector> dataProvider;

  /**
   * Parameter order must stay aligned with create and with the argument order in get(). Several
   * providers share generic shapes, so a swap may still type-check only where the types match.
   */
  public PlayerProviderFactory(AppModule module, a_2<Context> contextProvider,
      a_2<FlagHolder> preferencesProvider, a_2<DeviceConfigHolder> holderProvider,
      a_2<AuthConfig> coreProvider, a_2<DataConnector> dataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.holderProvider = holderProvider;
    this.coreProvider = coreProvider;
    this.dataProvider = dataProvider;
  }

  public static PlayerProviderFactory create(AppModule module, a_2<Context> contextProvider,
      a_2<FlagHolder> preferencesProvider, a_2<DeviceConfigHolder> holderProvider,
      a_2<AuthConfig> coreProvider, a_2<DataConnector> dataProvider) {
    return new PlayerProviderFactory(module, contextProvider, preferencesProvider, holderProvider, coreProvider, dataProvider);
  }

  /**
   * Static entry point taking the dependencies already resolved. They are passed on in the same
   * order to the module.
   */
  public static ActivityRouter providePlayer(AppModule instance, Context context, FlagHolder prefs,
      DeviceConfigHolder configProvider, AuthConfig core, DataConnector connector) {
    return e_2.c(
      instance.provideActivityRouter(context, prefs, configProvider, core, connector),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ActivityRouter get() {
    // All five providers are read on every call, so each get() asks the module for a new
    // ActivityRouter.
    return providePlayer(module, contextProvider.get(), preferencesProvider.get(), holderProvider.get(), coreProvider.get(), dataProvider.get());
  }

}
