package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.c_2;
import app.di3.e_2;
import app.lifecycle.LifecycleMonitor;
import wc.a_2;

/**
 * Produces LifecycleMonitor by calling AppModule.provideTelemetryHelper, whose name differs from
 * the type it returns.
 */
public final class ContextServiceFactory implements c_2<LifecycleMonitor> {

  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ContextServiceFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static LifecycleMonitor provideContextService(AppModule instance, Context context) {
    return e_2.c(
      instance.provideTelemetryHelper(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public LifecycleMonitor get() {
    // Takes a Context from its provider on every call; this class caches no result.
    return provideContextService(module, contextProvider.get());
  }

}
