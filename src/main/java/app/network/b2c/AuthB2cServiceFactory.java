package app.network.b2c;

import api.AuthB2CService;
import com.lorranix.core.EndpointConfig;
import okhttp3.y_2;

/**
 * Provides AuthB2CService through AuthModule from a y_2.a_2 builder and EndpointConfig.
 */
public final class AuthB2cServiceFactory implements ec.c_2<AuthB2CService> {
  private final AuthModule module;

  private final wc.a_2<y_2.a_2> builderProvider;

  private final wc.a_2<EndpointConfig> coreProvider;

  public AuthB2cServiceFactory(AuthModule module, wc.a_2<y_2.a_2> builderProvider,
      wc.a_2<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.coreProvider = coreProvider;
  }

  public static AuthB2cServiceFactory create(AuthModule module,
      wc.a_2<y_2.a_2> builderProvider, wc.a_2<EndpointConfig> coreProvider) {
    return new AuthB2cServiceFactory(module, builderProvider, coreProvider);
  }

  /**
   * provideAuthB2cService must not return null here.
   */
  public static AuthB2CService provide(AuthModule module, y_2.a_2 builder,
      EndpointConfig core) {
    return ec.e_2.c(module.provideAuthB2cService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers resolve on each call, builder before config.
   */
  @Override
  public AuthB2CService get() {
    return provide(module, builderProvider.get(), coreProvider.get());
  }
}
