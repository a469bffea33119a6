package app.di;

import com.lorranix.core.SessionManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies an OkHttpClient.Builder made from the session manager and one interceptor. The EPG,
 * playlist and timeshift client factories each take a builder.
 */
public final class HttpClientBuilderFactory implements ec.c_2<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final wc.a_2<SessionManager> sessionProvider;

  private final wc.a_2<Interceptor> interceptorProvider;

  public HttpClientBuilderFactory(NetworkModule module, wc.a_2<SessionManager> sessionProvider,
      wc.a_2<Interceptor> interceptorProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static HttpClientBuilderFactory create(NetworkModule module,
      wc.a_2<SessionManager> sessionProvider, wc.a_2<Interceptor> interceptorProvider) {
    return new HttpClientBuilderFactory(module, sessionProvider, interceptorProvider);
  }

  /**
   * An OkHttp builder is mutable. If one instance reaches several clients, changes made through
   * one are seen by the others.
   */
  public static OkHttpClient.Builder proxyProvideHttpClientBuilder(NetworkModule instance,
      SessionManager sessionManager, Interceptor editInterceptor) {
    return ec.e_2.c(instance.provideOkHttpBuilder(sessionManager, editInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvideHttpClientBuilder(module,sessionProvider.get(), interceptorProvider.get());
  }
}
