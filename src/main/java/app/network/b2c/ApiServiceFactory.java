package app.network.b2c;

import api.ApiService;
import com.lorranix.core.EndpointConfig;
import okhttp3.y_2;
import app.session.SessionInterceptor;

/**
 * Provides ApiService from B2cNetworkModule, using a y_2.a_2 builder, the SessionInterceptor and
 * EndpointConfig.
 */
public final class ApiServiceFactory implements ec.c_2<ApiService> {
  private final B2cNetworkModule module;

  private final wc.a_2<y_2.a_2> builderProvider;

  private final wc.a_2<SessionInterceptor> sessionInterceptorProvider;

  private final wc.a_2<EndpointConfig> coreProvider;

  public ApiServiceFactory(B2cNetworkModule module, wc.a_2<y_2.a_2> builderProvider,
      wc.a_2<SessionInterceptor> sessionInterceptorProvider, wc.a_2<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
    this.coreProvider = coreProvider;
  }

  public static ApiServiceFactory create(B2cNetworkModule module,
      wc.a_2<y_2.a_2> builderProvider, wc.a_2<SessionInterceptor> sessionInterceptorProvider,
      wc.a_2<EndpointConfig> coreProvider) {
    return new ApiServiceFactory(module, builderProvider, sessionInterceptorProvider, coreProvider);
  }

  /**
   * Static so a caller that already holds the three values can skip the providers.
   * provideB2cApiService must not return null, as the passed message states.
   */
  public static ApiService provide(B2cNetworkModule module, y_2.a_2 builder,
      SessionInterceptor sessionInterceptor, EndpointConfig core) {
    return ec.e_2.c(module.provideB2cApiService(builder, sessionInterceptor, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached: every call asks all three providers again, in parameter order.
   */
  @Override
  public ApiService get() {
    return provide(module, builderProvider.get(), sessionInterceptorProvider.get(), coreProvider.get());
  }
}
