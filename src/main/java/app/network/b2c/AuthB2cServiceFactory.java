/*
 * Produces an AuthB2CService by resolving an OkHttpClient.Builder and an EndpointConfig and
 * passing both to AuthModule.provideAuthB2cService. The static provide holds the module call and
 * the null check, and get() only feeds it from the two providers.
 */
package app.network.b2c;

import api.AuthB2CService;
import com.lorranix.core.EndpointConfig;
import okhttp3.OkHttpClient;

/**
 * Provides AuthB2CService through AuthModule from an OkHttpClient.Builder and EndpointConfig.
 */
public final class AuthB2cServiceFactory implements dagger.internal.Factory<AuthB2CService> {
  private final AuthModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  private final javax.inject.Provider<EndpointConfig> coreProvider;

  public AuthB2cServiceFactory(AuthModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<EndpointConfig> coreProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.coreProvider = coreProvider;
  }

  public static AuthB2cServiceFactory create(AuthModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider, javax.inject.Provider<EndpointConfig> coreProvider) {
    return new AuthB2cServiceFactory(module, builderProvider, coreProvider);
  }

  /**
   * A null from provideAuthB2cService becomes a NullPointerException with the message below
   * instead of reaching the caller.
   */
  public static AuthB2CService provide(AuthModule module, OkHttpClient.Builder builder,
      EndpointConfig core) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAuthB2cService(builder, core), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthB2CService get() {
    // The builder is fetched before the config, following Java's left-to-right argument order.
    return provide(module, builderProvider.get(), coreProvider.get());
  }
}
