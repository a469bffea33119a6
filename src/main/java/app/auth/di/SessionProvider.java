/*
 * Produces the AuthServiceFactory that CaptchaClientProvider and AuthRequestCreatorProvider take
 * as input. Each get() first resolves the client, which through OkHttpClientProvider can pull in
 * an AccessTokenManager, and then resolves the EndpointConfig.
 */
package app.auth.di;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.core.EndpointConfig;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Produces the AuthServiceFactory from AuthNetworkModule by combining the OkHttpClient value with the
 * EndpointConfig held in loggerProvider.
 */
public final class SessionProvider implements ScopedProvider<AuthServiceFactory> {
  private final AuthNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EndpointConfig> loggerProvider;

  public SessionProvider(AuthNetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<EndpointConfig> loggerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SessionProvider create(AuthNetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<EndpointConfig> loggerProvider) {
    return new SessionProvider(module, clientProvider, loggerProvider);
  }

  /**
   * This static form returns the module's AuthServiceFactory only once checkNotNull has passed it.
   */
  public static AuthServiceFactory proxyCreateRetrofitHolder(AuthNetworkModule instance,
      OkHttpClient client, EndpointConfig logger) {
    return Preconditions.checkNotNull(instance.createRetrofitHolder(client, logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthServiceFactory get() {
    return proxyCreateRetrofitHolder(module, clientProvider.get(), loggerProvider.get());
  }
}
