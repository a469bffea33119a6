/*
 * Turns the Application into the Context type the other factories here take, by calling
 * AppModule.provideAppContext. Each get() fetches the Application from its provider and repeats
 * the call. The static method lets callers use the module without a factory instance.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class ApplicationContextFactory implements ScopedProvider<Context> {

  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideApplicationContext(AppModule instance, Application application) {
    // The module result is wrapped in Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideAppContext(application),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, applicationProvider.get());
  }

}
