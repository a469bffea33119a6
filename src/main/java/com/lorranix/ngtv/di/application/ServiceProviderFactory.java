package com.lorranix.ngtv.di.application;

import app.di3.c_2;
import app.di3.e_2;
import schedulers.SchedulerProvider;

/**
 * Builds the SchedulerProvider from AppModule on each get(). This class holds no instance, so any
 * reuse comes from the module method.
 */
public final class ServiceProviderFactory implements c_2<SchedulerProvider> {

  private final AppModule module;

  public ServiceProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(AppModule module) {
    return new ServiceProviderFactory(module);
  }

  public static SchedulerProvider provideService(AppModule instance) {
    return e_2.c(
      instance.provideSchedulerProvider(),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public SchedulerProvider get() {
    return provideService(module);
  }

}
