/*
 * Produces a LifecycleMonitor from a Context through AppModule.provideTelemetryHelper. The factory
 * and method names differ from that module method, so search for provideTelemetryHelper when
 * tracing it. get() pulls a Context from its provider each time and reruns the module method.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.lifecycle.LifecycleMonitor;
import javax.inject.Provider;

public final class ContextServiceFactory implements ScopedProvider<LifecycleMonitor> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static LifecycleMonitor provideContextService(AppModule instance, Context context) {
    // The module result is passed to Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideTelemetryHelper(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public LifecycleMonitor get() {
    return provideContextService(module, contextProvider.get());
  }

}
