/*
 * Produces an OkHttpClient.Builder from B2cNetworkModule.provideOkHttpClientBuilder, fed with a
 * Set of Interceptor and two single Interceptor instances. The set and the singles arrive through
 * separate Providers, which get() resolves on each call before delegating to the static provide.
 * The result is not held, so repeated get() calls go back to the module each time.
 */
package app.network.b2c;

import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Provides the OkHttpClient.Builder from a set of Interceptor and two more single Interceptor values.
 */
public final class OkHttpBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final B2cNetworkModule module;

  private final javax.inject.Provider<Set<Interceptor>> interceptorsProvider;

  /**
   * interceptorProvider and networkInterceptorProvider share a type; the constructor binds them
   * purely by position, second and third after the set.
   */
  private final javax.inject.Provider<Interceptor> interceptorProvider;

  private final javax.inject.Provider<Interceptor> networkInterceptorProvider;

  public OkHttpBuilderFactory(B2cNetworkModule module,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider,
      javax.inject.Provider<Interceptor> interceptorProvider,
      javax.inject.Provider<Interceptor> networkInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  public static OkHttpBuilderFactory create(B2cNetworkModule module,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider, javax.inject.Provider<Interceptor> interceptorProvider,
      javax.inject.Provider<Interceptor> networkInterceptorProvider) {
    return new OkHttpBuilderFactory(module, interceptorsProvider, interceptorProvider, networkInterceptorProvider);
  }

  /**
   * Arguments follow provideOkHttpClientBuilder: the set first, then interceptor, then
   * networkInterceptor. Both singles are Interceptor, so swapping them still compiles.
   */
  public static OkHttpClient.Builder provide(B2cNetworkModule module, Set<Interceptor> interceptors,
      Interceptor interceptor, Interceptor networkInterceptor) {
    return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClientBuilder(interceptors, interceptor, networkInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient.Builder get() {
    // Resolution order is the set, then interceptor, then network interceptor; a null builder from
    // the module throws NullPointerException.
    return provide(module, interceptorsProvider.get(), interceptorProvider.get(), networkInterceptorProvider.get());
  }
}
