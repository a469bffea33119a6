package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.c_2;
import app.di3.e_2;
import prefs.AppPreferences;
import wc.a_2;

/**
 * Produces AppPreferences via AppModule.provideSharedPrefManager, the type that several other
 * factories here take as input.
 */
public final class ContextStoreFactory implements c_2<AppPreferences> {

  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ContextStoreFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(AppModule module, a_2<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }

  public static AppPreferences provideContextStore(AppModule instance, Context context) {
    return e_2.c(
      instance.provideSharedPrefManager(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppPreferences get() {
    // Each call reads the Context provider and calls the module again.
    return provideContextStore(module, contextProvider.get());
  }

}
