package app.di;

import app.api.PlaylistApiFactory;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the PlaylistApiFactory through providePlaylistClient. Its input types are the same as the
 * EPG client factory's; only the module method differs.
 */
public final class ApiClientFactory implements ec.c_2<PlaylistApiFactory> {
  private final NetworkModule module;

  private final wc.a_2<OkHttpClient.Builder> builderProvider;

  private final wc.a_2<HttpLoggingInterceptor> interceptorProvider;

  private final wc.a_2<Set<Interceptor>> interceptorsProvider;

  public ApiClientFactory(NetworkModule module, wc.a_2<OkHttpClient.Builder> builderProvider,
      wc.a_2<HttpLoggingInterceptor> interceptorProvider,
      wc.a_2<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static ApiClientFactory create(NetworkModule module, wc.a_2<OkHttpClient.Builder> builderProvider,
      wc.a_2<HttpLoggingInterceptor> interceptorProvider,
      wc.a_2<Set<Interceptor>> interceptorsProvider) {
    return new ApiClientFactory(module, builderProvider, interceptorProvider, interceptorsProvider);
  }

  public static PlaylistApiFactory proxyProvideApiClient(NetworkModule instance, OkHttpClient.Builder builder,
      HttpLoggingInterceptor interceptor, Set<Interceptor> interceptors) {
    return ec.e_2.c(instance.providePlaylistClient(builder, interceptor, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaylistApiFactory get() {
    // Which logging interceptor arrives depends on how interceptorProvider was wired, since
    // several factories here return that type.
    return proxyProvideApiClient(module, builderProvider.get(), interceptorProvider.get(), interceptorsProvider.get());
  }
}
