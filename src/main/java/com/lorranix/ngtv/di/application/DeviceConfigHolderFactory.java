/*
 * Produces a DeviceConfigHolder by passing a Context to AppModule.provideDeviceConfigHolder and
 * null-checking the result. DomainHelperFactory takes a DeviceConfigHolder as its deviceConfig
 * input. No instance is kept here, so sharing one holder across consumers depends on whatever
 * wraps this factory.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.common.device.DeviceConfigHolder;

public final class DeviceConfigHolderFactory implements ScopedProvider<DeviceConfigHolder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DeviceConfigHolderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DeviceConfigHolderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new DeviceConfigHolderFactory(module, contextProvider);
  }

  public static DeviceConfigHolder provide(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideDeviceConfigHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceConfigHolder get() {
    return provide(module, contextProvider.get());
  }
}
