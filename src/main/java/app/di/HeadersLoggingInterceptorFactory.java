/*
 * Supplies an HttpLoggingInterceptor from NetworkModule.provideTimeshiftLogInterceptor; get goes
 * through the static proxy, which throws a NullPointerException with its message when the module
 * returns null.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HeadersLoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public HeadersLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static HeadersLoggingInterceptorFactory create(NetworkModule module) {
    return new HeadersLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideHeadersLoggingInterceptor(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimeshiftLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces the same type as the other two logging-interceptor factories, so the consumer that
   * ends up with this one depends on where the factory is passed as a provider.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideHeadersLoggingInterceptor(module);
  }
}
