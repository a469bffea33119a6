/*
 * Produces a PlaybackKeyHandler from AppModule.provideHomeHelper, which takes a PlayerController,
 * a DeviceConfigHolder, a MonitoringManager and a FeatureChecker. Three of those four are types
 * supplied by factories in this package: DeviceConfigHolderFactory, MonitoringManagerFactory and
 * ContextHelperFactory. The constructor and create only store the providers. get() resolves all
 * four, and provide null-checks the module's result.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PlayerController;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.feature.FeatureChecker;
import javax.inject.Provider;
import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;

public final class DomainHelperFactory implements ScopedProvider<PlaybackKeyHandler> {
  private final AppModule module;

  /**
   * Supplies the PlayerController that is passed as provideHomeHelper's first argument.
   */
  private final Provider<PlayerController> applicationProvider;

  private final Provider<DeviceConfigHolder> deviceConfigProvider;

  private final Provider<MonitoringManager> monitoringProvider;

  private final Provider<FeatureChecker> helperProvider;

  public DomainHelperFactory(AppModule module,
      Provider<PlayerController> applicationProvider,
      Provider<DeviceConfigHolder> deviceConfigProvider,
      Provider<MonitoringManager> monitoringProvider, Provider<FeatureChecker> helperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.monitoringProvider = monitoringProvider;
    this.helperProvider = helperProvider;
  }

  public static DomainHelperFactory create(AppModule module,
      Provider<PlayerController> applicationProvider,
      Provider<DeviceConfigHolder> deviceConfigProvider,
      Provider<MonitoringManager> monitoringProvider, Provider<FeatureChecker> helperProvider) {
    return new DomainHelperFactory(module, applicationProvider, deviceConfigProvider, monitoringProvider, helperProvider);
  }

  public static PlaybackKeyHandler provide(AppModule module,
      PlayerController application, DeviceConfigHolder deviceConfig,
      MonitoringManager monitoring, FeatureChecker helper) {
    return Preconditions.checkNotNull(module.provideHomeHelper(application, deviceConfig, monitoring, helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackKeyHandler get() {
    // Arguments are evaluated left to right, so the PlayerController is resolved first and the
    // FeatureChecker last. An exception from any provider stops the call before the module runs.
    return provide(module, applicationProvider.get(), deviceConfigProvider.get(), monitoringProvider.get(), helperProvider.get());
  }
}
