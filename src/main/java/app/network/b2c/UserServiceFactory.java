package app.network.b2c;

import api.UserService;
import com.lorranix.core.EndpointConfig;
import okhttp3.y_2;

/**
 * Provides UserService through AuthModule from a y_2.a_2 builder and EndpointConfig.
 */
public final class UserServiceFactory implements ec.c_2<UserService> {
  private final AuthModule module;

  private final wc.a_2<y_2.a_2> builderProvider;

  private final wc.a_2<EndpointConfig> coreProvider;

  public UserServiceFactory(AuthModule module, wc.a_2<y_2.a_2> builderProvider,
      wc.a_2<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.coreProvider = coreProvider;
  }

  public static UserServiceFactory create(AuthModule module,
      wc.a_2<y_2.a_2> builderProvider, wc.a_2<EndpointConfig> coreProvider) {
    return new UserServiceFactory(module, builderProvider, coreProvider);
  }

  /**
   * provideUserService must not return null here.
   */
  public static UserService provide(AuthModule module, y_2.a_2 builder,
      EndpointConfig core) {
    return ec.e_2.c(module.provideUserService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers resolve on each call, builder before config.
   */
  @Override
  public UserService get() {
    return provide(module, builderProvider.get(), coreProvider.get());
  }
}
