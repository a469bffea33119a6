package app.network.b2c;

import okhttp3.v_2;

/**
 * Supplies a v_2 from provideLoggingInterceptor and needs only the module.
 */
public final class OkHttpClientFactory implements ec.c_2<v_2> {
  private final B2cNetworkModule module;

  public OkHttpClientFactory(B2cNetworkModule module) {
    this.module = module;
  }

  public static OkHttpClientFactory create(B2cNetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  /**
   * The module must not return null here.
   */
  public static v_2 provide(B2cNetworkModule module) {
    return ec.e_2.c(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public v_2 get() {
    return provide(module);
  }
}
