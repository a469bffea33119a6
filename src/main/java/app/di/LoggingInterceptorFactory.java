package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One of three factories here that return HttpLoggingInterceptor. This one supplies
 * provideEpgLogInterceptor, so choosing the wrong factory changes which interceptor is used.
 */
public final class LoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideEpgLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideLoggingInterceptor(module);
  }
}
