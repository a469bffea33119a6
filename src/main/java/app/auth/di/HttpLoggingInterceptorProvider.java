/*
 * Obtains OkHttp's HttpLoggingInterceptor from AuthNetworkModule.createHttpLoggingInterceptor,
 * using a Context fetched on each get(). The interceptor is one of the inputs OkHttpClientProvider
 * passes to createOkHttpClient. This class keeps only the module and the Context provider.
 */
package app.auth.di;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorProvider implements ScopedProvider<HttpLoggingInterceptor> {
  private final AuthNetworkModule module;

  private final Provider<Context> contextProvider;

  public HttpLoggingInterceptorProvider(AuthNetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * A null interceptor from the module is refused by checkNotNull.
   */
  public static HttpLoggingInterceptor proxyCreateHttpLoggingInterceptor(AuthNetworkModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createHttpLoggingInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLoggingInterceptorProvider create(AuthNetworkModule module,
      Provider<Context> contextProvider) {
    return new HttpLoggingInterceptorProvider(module, contextProvider);
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyCreateHttpLoggingInterceptor(module, contextProvider.get());
  }
}
