/*
 * Produces a MonitoringManager by passing a Context to AppModule.provideMonitoringManager and
 * null-checking the result. DomainHelperFactory takes a MonitoringManager as one of its four
 * inputs. get() reads the Context provider and then runs provide. It stores nothing, so each call
 * asks the module again.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;

public final class MonitoringManagerFactory implements ScopedProvider<MonitoringManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public MonitoringManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MonitoringManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new MonitoringManagerFactory(module, contextProvider);
  }

  public static MonitoringManager provide(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideMonitoringManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MonitoringManager get() {
    return provide(module, contextProvider.get());
  }
}
