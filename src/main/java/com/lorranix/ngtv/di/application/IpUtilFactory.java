/*
 * Produces an IpUtil by passing a Context to AppModule.provideIpUtil and null-checking the result
 * in provide. get() resolves the Context on each call and keeps no instance. Repeated calls
 * therefore build repeated IpUtil objects unless the module itself returns a shared one.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil;

public final class IpUtilFactory implements ScopedProvider<IpUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public IpUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static IpUtilFactory create(AppModule module, Provider<Context> contextProvider) {
    return new IpUtilFactory(module, contextProvider);
  }

  public static IpUtil provide(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideIpUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IpUtil get() {
    return provide(module, contextProvider.get());
  }
}
