/*
 * Assembles the OkHttpClient.Builder for user traffic by passing a SessionInterceptor, two
 * Interceptor instances and a Set of Interceptor to AuthModule.provideUserOkHttpClientBuilder. It
 * has the same fields and flow as AuthOkHttpBuilderFactory and differs only in the module method
 * it calls. Dependencies are resolved in get() rather than at construction. The static provide
 * adds the null check on the module's result.
 */
package app.network.b2c;

import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import app.session.SessionInterceptor;

/**
 * Provides the OkHttpClient.Builder for user calls from a SessionInterceptor, two single Interceptor values and
 * a set of Interceptor.
 */
public final class UserOkHttpBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final AuthModule module;

  private final javax.inject.Provider<SessionInterceptor> configProvider;

  /**
   * clientProvider and loggingProvider are both Provider of Interceptor; the constructor assigns
   * them by position alone, so swapped injection exchanges the two interceptors unnoticed.
   */
  private final javax.inject.Provider<Interceptor> clientProvider;

  private final javax.inject.Provider<Interceptor> loggingProvider;

  private final javax.inject.Provider<Set<Interceptor>> interceptorsProvider;

  public UserOkHttpBuilderFactory(AuthModule module, javax.inject.Provider<SessionInterceptor> configProvider,
      javax.inject.Provider<Interceptor> clientProvider, javax.inject.Provider<Interceptor> loggingProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.loggingProvider = loggingProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static UserOkHttpBuilderFactory create(AuthModule module,
      javax.inject.Provider<SessionInterceptor> configProvider, javax.inject.Provider<Interceptor> clientProvider,
      javax.inject.Provider<Interceptor> loggingProvider, javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    return new UserOkHttpBuilderFactory(module, configProvider, clientProvider, loggingProvider, interceptorsProvider);
  }

  /**
   * client and logging are both Interceptor, so a swap against provideUserOkHttpClientBuilder compiles
   * silently. Keep this order; null results are not allowed.
   */
  public static OkHttpClient.Builder provide(AuthModule module, SessionInterceptor config,
      Interceptor client, Interceptor logging, Set<Interceptor> interceptors) {
    return dagger.internal.Preconditions.checkNotNull(module.provideUserOkHttpClientBuilder(config, client, logging, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient.Builder get() {
    // Resolution order is session interceptor, client, logging, then the interceptor set; the
    // builder is not stored, so each call reaches provideUserOkHttpClientBuilder again.
    return provide(module, configProvider.get(), clientProvider.get(), loggingProvider.get(), interceptorsProvider.get());
  }
}
