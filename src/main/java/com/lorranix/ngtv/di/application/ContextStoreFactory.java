/*
 * Produces the app.prefs3.AppPreferences that the preference-based factories here consume, by
 * calling AppModule.provideSharedPrefManager with a Context. get() asks its Context provider on
 * each call and repeats the module call, keeping no instance of its own.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.prefs3.AppPreferences;
import javax.inject.Provider;

public final class ContextStoreFactory implements ScopedProvider<AppPreferences> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }

  public static AppPreferences provideContextStore(AppModule instance, Context context) {
    // Preconditions.checkNotNull checks the module result with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideSharedPrefManager(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppPreferences get() {
    return provideContextStore(module, contextProvider.get());
  }

}
