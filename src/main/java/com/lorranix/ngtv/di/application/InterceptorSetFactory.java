/*
 * Supplies a Timber.Tree from InterceptorModule.provideTaskExecutor, which takes no arguments. The
 * factory therefore stores only the module, and get() simply calls the static provide, which
 * null-checks the returned tree.
 */
package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import timber.log.Timber;

public final class InterceptorSetFactory implements ScopedProvider<Timber.Tree> {
  private final InterceptorModule module;

  public InterceptorSetFactory(InterceptorModule module) {
    this.module = module;
  }

  public static InterceptorSetFactory create(InterceptorModule module) {
    return new InterceptorSetFactory(module);
  }

  public static Timber.Tree provide(InterceptorModule module) {
    return Preconditions.checkNotNull(module.provideTaskExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Timber.Tree get() {
    return provide(module);
  }
}
