/*
 * Produces a LogConfig through LoggingModule.provideLoggerSettings from a FeatureChecker and a
 * PreferenceStore. Both inputs are types made by other factories here, ContextHelperFactory and
 * AppModuleFProviderFactory. The returned LogConfig is the settings input of LoggerManagerFactory.
 * get() resolves helper and then settings, and provide null-checks the module's result.
 */
package com.lorranix.ngtv.di.application;

import app.contract.PreferenceStore;
import app.debuglog.LogConfig;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.feature.FeatureChecker;
import javax.inject.Provider;

public final class DeviceHelperFactory implements ScopedProvider<LogConfig> {
  private final LoggingModule module;

  private final Provider<FeatureChecker> helperProvider;

  private final Provider<PreferenceStore> settingsProvider;

  public DeviceHelperFactory(LoggingModule module, Provider<FeatureChecker> helperProvider,
      Provider<PreferenceStore> settingsProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DeviceHelperFactory create(LoggingModule module,
      Provider<FeatureChecker> helperProvider, Provider<PreferenceStore> settingsProvider) {
    return new DeviceHelperFactory(module, helperProvider, settingsProvider);
  }

  /**
   * The argument order follows provideLoggerSettings: the FeatureChecker first, the
   * PreferenceStore second.
   */
  public static LogConfig provide(LoggingModule module, FeatureChecker helper,
      PreferenceStore settings) {
    return Preconditions.checkNotNull(module.provideLoggerSettings(helper, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogConfig get() {
    return provide(module, helperProvider.get(), settingsProvider.get());
  }
}
