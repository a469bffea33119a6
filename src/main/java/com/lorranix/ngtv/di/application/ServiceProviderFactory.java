/*
 * Supplies a SchedulerProvider from AppModule.provideSchedulerProvider, which takes no arguments.
 * The factory therefore holds only the module and has no providers to resolve, and each get()
 * calls the module again.
 */
package com.lorranix.ngtv.di.application;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import schedulers.SchedulerProvider;

public final class ServiceProviderFactory implements ScopedProvider<SchedulerProvider> {

  private final AppModule module;

  public ServiceProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(AppModule module) {
    return new ServiceProviderFactory(module);
  }

  public static SchedulerProvider provideService(AppModule instance) {
    // The module result is guarded by Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
      instance.provideSchedulerProvider(),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public SchedulerProvider get() {
    return provideService(module);
  }

}
