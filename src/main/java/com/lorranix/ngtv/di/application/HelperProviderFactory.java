/*
 * Supplies a ScreenHelper built by AppModule.provideScreenHelper from a Context. get() resolves
 * the Context on each call and routes it through the static provideHelper. Callers can also use
 * that method directly with their own module and Context.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class HelperProviderFactory implements ScopedProvider<ScreenHelper> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  public HelperProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HelperProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new HelperProviderFactory(module, contextProvider);
  }

  public static ScreenHelper provideHelper(AppModule instance, Context context) {
    // The module result is handed to Preconditions.checkNotNull with the non-@Nullable message.
    return Preconditions.checkNotNull(
      instance.provideScreenHelper(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ScreenHelper get() {
    return provideHelper(module, contextProvider.get());
  }

}
