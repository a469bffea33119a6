package com.lorranix.ngtv.di.application;

import android.app.Application;
import android.content.Context;

import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Turns the Application into the Context that other factories here take through their Context
 * providers.
 */
public final class ApplicationContextFactory implements c_2<Context> {

  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ApplicationContextFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(AppModule module,
      a_2<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideApplicationContext(AppModule instance, Application application) {
    return e_2.c(
      instance.provideAppContext(application),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public Context get() {
    // Reads the Application provider on every call and passes it to AppModule.provideAppContext.
    return provideApplicationContext(module, applicationProvider.get());
  }

}
