/*
 * Supplies an HttpLoggingInterceptor by calling NetworkModule.providePlaylistLogInterceptor; get
 * delegates to the static proxy, which throws a NullPointerException with its message if the
 * module returns null.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BodyLoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public BodyLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static BodyLoggingInterceptorFactory create(NetworkModule module) {
    return new BodyLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideBodyLoggingInterceptor(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaylistLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The module method runs again on each call to get.
    return proxyProvideBodyLoggingInterceptor(module);
  }
}
