/*
 * Supplies an OkHttpClient.Builder by passing a SessionManager and a single Interceptor, each
 * taken from its provider, to NetworkModule.provideOkHttpBuilder. create builds the factory, and
 * get resolves the session first and the interceptor second. get then calls the static proxy,
 * which makes the module call and turns a null result into a NullPointerException.
 */
package app.di;

import com.lorranix.core.SessionManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final javax.inject.Provider<SessionManager> sessionProvider;

  /**
   * Yields the one Interceptor given to the module as its second argument, apart from the
   * Set<Interceptor> that the client factories in this package take.
   */
  private final javax.inject.Provider<Interceptor> interceptorProvider;

  public HttpClientBuilderFactory(NetworkModule module, javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static HttpClientBuilderFactory create(NetworkModule module,
      javax.inject.Provider<SessionManager> sessionProvider, javax.inject.Provider<Interceptor> interceptorProvider) {
    return new HttpClientBuilderFactory(module, sessionProvider, interceptorProvider);
  }

  public static OkHttpClient.Builder proxyProvideHttpClientBuilder(NetworkModule instance,
      SessionManager sessionManager, Interceptor editInterceptor) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOkHttpBuilder(sessionManager, editInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient.Builder get() {
    // A builder is requested from the module on each call, so each factory holding this as its
    // builder provider gets whatever that call returns.
    return proxyProvideHttpClientBuilder(module,sessionProvider.get(), interceptorProvider.get());
  }
}
