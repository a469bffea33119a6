/*
 * Supplies a Set of OkHttp Interceptor objects from InterceptorModule.provideInterceptors, which
 * takes no arguments. get() delegates to the static provide. The set is returned as the module
 * made it, with only a null check, so an empty set comes back unchanged.
 */
package com.lorranix.ngtv.di.application;

import java.util.Set;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import okhttp3.Interceptor;

public final class HttpClientSetFactory implements ScopedProvider<Set<Interceptor>> {
  private final InterceptorModule module;

  public HttpClientSetFactory(InterceptorModule module) {
    this.module = module;
  }

  public static HttpClientSetFactory create(InterceptorModule module) {
    return new HttpClientSetFactory(module);
  }

  public static Set<Interceptor> provide(InterceptorModule module) {
    return Preconditions.checkNotNull(module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<Interceptor> get() {
    return provide(module);
  }
}
