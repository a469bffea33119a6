/*
 * Turns an Application into a Context via AppModule.provideApplicationContext and null-checks what
 * the module returns. Many factories in this package take a Provider<Context>, and Context is the
 * type this class supplies. get() reads the Application provider on each call and keeps nothing.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;

public final class ApplicationContextFactory2 implements ScopedProvider<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory2(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory2 create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory2(module, applicationProvider);
  }

  public static Context provide(AppModule module, Application application) {
    return Preconditions.checkNotNull(module.provideApplicationContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provide(module, applicationProvider.get());
  }
}
