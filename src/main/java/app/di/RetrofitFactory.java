/*
 * Supplies an EpgApiFactory by passing an OkHttpClient.Builder, one HttpLoggingInterceptor and a
 * set of interceptors to NetworkModule.provideEpgClient. It has the same shape as ApiClientFactory
 * and differs only in the module method and the result type. get resolves the providers and calls
 * the static proxy, which rejects a null result with a NullPointerException.
 */
package app.di;

import app.api.EpgApiFactory;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitFactory implements dagger.internal.Factory<EpgApiFactory> {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Several factories here produce HttpLoggingInterceptor, and the one backing this provider is
   * chosen by whoever calls create.
   */
  private final javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider;

  private final javax.inject.Provider<Set<Interceptor>> interceptorsProvider;

  public RetrofitFactory(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static RetrofitFactory create(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    return new RetrofitFactory(module, builderProvider, interceptorProvider, interceptorsProvider);
  }

  public static EpgApiFactory proxyProvideRetrofit(NetworkModule instance, OkHttpClient.Builder builder,
      HttpLoggingInterceptor interceptor, Set<Interceptor> interceptors) {
    // Passes the values straight to the module in builder, interceptor, set order and checks only
    // the returned client for null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideEpgClient(builder, interceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EpgApiFactory get() {
    // Providers are queried in argument order on every call, followed by a fresh module call.
    return proxyProvideRetrofit(module,builderProvider.get(), interceptorProvider.get(), interceptorsProvider.get());
  }
}
