package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.logging.Logger;

/**
 * Despite its name, this supplies a Logger.TaskExecutor, and a null from the module is refused.
 */
public final class InterceptorSetFactory implements ScopedProvider<Logger.TaskExecutor> {

  public static Logger.TaskExecutor provide(InterceptorModule module) {
    return Preconditions.checkNotNull(module.provideTaskExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
