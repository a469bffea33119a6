package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies ScreenHelper by calling AppModule.provideScreenHelper.
 */
public final class HelperProviderFactory implements c_2<ScreenHelper> {

  private final AppModule module;

  private final a_2<Context> contextProvider;

  public HelperProviderFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HelperProviderFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new HelperProviderFactory(module, contextProvider);
  }

  public static ScreenHelper provideHelper(AppModule instance, Context context) {
    return e_2.c(
      instance.provideScreenHelper(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public ScreenHelper get() {
    // Takes the Context from its provider on every call. Nothing is cached here, so each get()
    // calls the module again.
    return provideHelper(module, contextProvider.get());
  }

}
