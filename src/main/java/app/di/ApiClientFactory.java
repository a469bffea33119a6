/*
 * Supplies a PlaylistApiFactory to the dependency graph. It takes an OkHttpClient.Builder, one
 * HttpLoggingInterceptor and a set of interceptors from their providers and hands them to
 * NetworkModule.providePlaylistClient. create builds the factory from the module and the three
 * providers, and get resolves the providers. get then passes the values to proxyProvideApiClient,
 * which makes the module call and refuses a null result. The only state is the module and the
 * providers, fixed at construction.
 */
package app.di;

import app.api.PlaylistApiFactory;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClientFactory implements dagger.internal.Factory<PlaylistApiFactory> {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Which of the HttpLoggingInterceptor factories in this package backs this provider is decided
   * by the code that calls create, not here.
   */
  private final javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider;

  private final javax.inject.Provider<Set<Interceptor>> interceptorsProvider;

  public ApiClientFactory(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static ApiClientFactory create(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider) {
    return new ApiClientFactory(module, builderProvider, interceptorProvider, interceptorsProvider);
  }

  public static PlaylistApiFactory proxyProvideApiClient(NetworkModule instance, OkHttpClient.Builder builder,
      HttpLoggingInterceptor interceptor, Set<Interceptor> interceptors) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get never hands out null.
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaylistClient(builder, interceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaylistApiFactory get() {
    // Every call asks all three providers again, builder first and the set last, then runs the
    // module method again; any sharing of instances comes from the providers or the module.
    return proxyProvideApiClient(module, builderProvider.get(), interceptorProvider.get(), interceptorsProvider.get());
  }
}
