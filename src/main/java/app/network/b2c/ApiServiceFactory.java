/*
 * Builds an ApiService by handing three resolved dependencies to
 * B2cNetworkModule.provideB2cApiService. get() pulls an OkHttpClient.Builder, a SessionInterceptor
 * and an EndpointConfig from their providers. It passes them through the static provide, which
 * rejects a null result. Nothing is cached here, so each get() call asks the module again.
 */
package app.network.b2c;

import api.ApiService;
import com.lorranix.core.EndpointConfig;
import okhttp3.OkHttpClient;
import app.session.SessionInterceptor;

/**
 * Provides ApiService from B2cNetworkModule, using an OkHttpClient.Builder, the SessionInterceptor and
 * EndpointConfig.
 */
public final class ApiServiceFactory implements dagger.internal.Factory<ApiService> {
  private final B2cNetworkModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  private final javax.inject.Provider<SessionInterceptor> sessionInterceptorProvider;

  private final javax.inject.Provider<EndpointConfig> coreProvider;

  public ApiServiceFactory(B2cNetworkModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<SessionInterceptor> sessionInterceptorProvider, javax.inject.Provider<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
    this.coreProvider = coreProvider;
  }

  public static ApiServiceFactory create(B2cNetworkModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider, javax.inject.Provider<SessionInterceptor> sessionInterceptorProvider,
      javax.inject.Provider<EndpointConfig> coreProvider) {
    return new ApiServiceFactory(module, builderProvider, sessionInterceptorProvider, coreProvider);
  }

  /**
   * Static, so the same call serves get() and any caller that already holds the three instances; a
   * null from the module throws NullPointerException.
   */
  public static ApiService provide(B2cNetworkModule module, OkHttpClient.Builder builder,
      SessionInterceptor sessionInterceptor, EndpointConfig core) {
    return dagger.internal.Preconditions.checkNotNull(module.provideB2cApiService(builder, sessionInterceptor, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // Java evaluates arguments left to right, so the builder is resolved before the session
    // interceptor and the endpoint config.
    return provide(module, builderProvider.get(), sessionInterceptorProvider.get(), coreProvider.get());
  }
}
