/*
 * Exposes B2cNetworkModule.provideLoggingInterceptor as a Dagger Factory of Interceptor.
 */
package app.network.b2c;

import okhttp3.Interceptor;

/**
 * Supplies an Interceptor from provideLoggingInterceptor and needs only the module.
 */
public final class OkHttpClientFactory implements dagger.internal.Factory<Interceptor> {
  private final B2cNetworkModule module;

  public OkHttpClientFactory(B2cNetworkModule module) {
    this.module = module;
  }

  public static OkHttpClientFactory create(B2cNetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  /**
   * Each call invokes the module method again; a null return throws NullPointerException with the
   * message given.
   */
  public static Interceptor provide(B2cNetworkModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provide(module);
  }
}
