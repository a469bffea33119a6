/*
 * Produces a MysteryService by handing an OkHttpClient.Builder and an EndpointConfig to
 * AuthModule.provideUserService, the same two inputs AuthB2cServiceFactory uses for its service.
 */
package app.network.b2c;

import api.MysteryService;
import com.lorranix.core.EndpointConfig;
import okhttp3.OkHttpClient;

/**
 * Provides UserService through AuthModule from an OkHttpClient.Builder and EndpointConfig.
 */
public final class UserServiceFactory implements dagger.internal.Factory<MysteryService> {
  private final AuthModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  private final javax.inject.Provider<EndpointConfig> coreProvider;

  public UserServiceFactory(AuthModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.coreProvider = coreProvider;
  }

  public static UserServiceFactory create(AuthModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider, javax.inject.Provider<EndpointConfig> coreProvider) {
    return new UserServiceFactory(module, builderProvider, coreProvider);
  }

  /**
   * Returns the module's MysteryService as is; a null from provideUserService throws
   * NullPointerException with the message shown.
   */
  public static MysteryService provide(AuthModule module, OkHttpClient.Builder builder,
      EndpointConfig core) {
    return dagger.internal.Preconditions.checkNotNull(module.provideUserService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MysteryService get() {
    // The builder is resolved first, then the config; both are requested from their providers on
    // every call.
    return provide(module, builderProvider.get(), coreProvider.get());
  }
}
