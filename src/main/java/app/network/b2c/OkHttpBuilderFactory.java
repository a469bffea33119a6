package app.network.b2c;

import java.util.Set;
import okhttp3.v_2;
import okhttp3.y_2;

/**
 * Provides the y_2.a_2 builder from a set of v_2 and two more single v_2 values.
 */
public final class OkHttpBuilderFactory implements ec.c_2<y_2.a_2> {
  private final B2cNetworkModule module;

  private final wc.a_2<Set<v_2>> interceptorsProvider;

  private final wc.a_2<v_2> interceptorProvider;

  private final wc.a_2<v_2> networkInterceptorProvider;

  public OkHttpBuilderFactory(B2cNetworkModule module,
      wc.a_2<Set<v_2>> interceptorsProvider,
      wc.a_2<v_2> interceptorProvider,
      wc.a_2<v_2> networkInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  public static OkHttpBuilderFactory create(B2cNetworkModule module,
      wc.a_2<Set<v_2>> interceptorsProvider, wc.a_2<v_2> interceptorProvider,
      wc.a_2<v_2> networkInterceptorProvider) {
    return new OkHttpBuilderFactory(module, interceptorsProvider, interceptorProvider, networkInterceptorProvider);
  }

  /**
   * Arguments follow provideOkHttpClientBuilder: the set first, then interceptor, then
   * networkInterceptor. Both singles are v_2, so swapping them still compiles.
   */
  public static y_2.a_2 provide(B2cNetworkModule module, Set<v_2> interceptors,
      v_2 interceptor, v_2 networkInterceptor) {
    return ec.e_2.c(module.provideOkHttpClientBuilder(interceptors, interceptor, networkInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public y_2.a_2 get() {
    return provide(module, interceptorsProvider.get(), interceptorProvider.get(), networkInterceptorProvider.get());
  }
}
