/*
 * Assembles an AuthRequestCreator from eleven dependencies through
 * AuthModule.provideAuthRequestCreator. Each field holds a javax.inject Provider, and get()
 * resolves them all in declaration order. It passes the results to the module by position, so the
 * field and parameter names carry no meaning beyond that position. Nothing is cached here, so
 * every get() pulls new values from each provider and calls the module again.
 */
package app.auth.di;

import app.auth.identity.DeviceIdentityProvider;
import app.auth.identity.MacProvider;
import app.auth.identity.SystemInfoProvider;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.storage.AuthPreferences;
import com.lorranix.core.AuthConfig;
import com.lorranix.core.EndpointConfig;
import com.lorranix.omegatv.auth.domain.AuthRequestCreator;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaClient;
import stb.unique.StbUniqProvider;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class AuthRequestCreatorProvider implements ScopedProvider<AuthRequestCreator> {
  private final AuthModule module;

  /**
   * Supplies the AuthConfig, which get() passes first to provideAuthRequestCreator. Field names in
   * this class do not match the types they supply, so rewire by type, not by name.
   */
  private final Provider<AuthConfig> contextProvider;

  /**
   * Supplies the AuthServiceFactory. When SessionProvider backs this field, resolving it also
   * resolves an OkHttpClient and an EndpointConfig.
   */
  private final Provider<AuthServiceFactory> sessionProvider;

  /**
   * Supplies the DeviceIdentityProvider, the type RequestFactoryProvider produces from a Context,
   * an AuthConfig, a MacProvider and AuthPreferences.
   */
  private final Provider<DeviceIdentityProvider> requestFactoryProvider;

  /**
   * Supplies the SystemInfoProvider, the module's fourth argument.
   */
  private final Provider<SystemInfoProvider> tokenSourceProvider;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  /**
   * Supplies the StbUniqProvider, the module's sixth argument.
   */
  private final Provider<StbUniqProvider> storageProvider;

  /**
   * Supplies the MacProvider, the type ConfigProvider produces from a Context.
   */
  private final Provider<MacProvider> configProvider;

  private final Provider<AuthPreferences> preferencesProvider;

  /**
   * Supplies the EndpointConfig, the same type SessionProvider feeds into createRetrofitHolder.
   */
  private final Provider<EndpointConfig> loggerProvider;

  private final Provider<CaptchaClient> captchaClientProvider;

  /**
   * Supplies the SchedulerProvider, which is passed last to the module.
   */
  private final Provider<SchedulerProvider> clockProvider;

  /**
   * When wired to the providers in this package, AccessTokenManager is reached three ways:
   * directly, through AuthServiceFactory's OkHttpClient, and through CaptchaClient. A single get() can
   * therefore request it three times.
   */
  public AuthRequestCreatorProvider(AuthModule module, Provider<AuthConfig> contextProvider,
      Provider<AuthServiceFactory> sessionProvider,
      Provider<DeviceIdentityProvider> requestFactoryProvider,
      Provider<SystemInfoProvider> tokenSourceProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<StbUniqProvider> storageProvider, Provider<MacProvider> configProvider,
      Provider<AuthPreferences> preferencesProvider, Provider<EndpointConfig> loggerProvider,
      Provider<CaptchaClient> captchaClientProvider, Provider<SchedulerProvider> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.tokenSourceProvider = tokenSourceProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.captchaClientProvider = captchaClientProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * All eleven values are handed to provideAuthRequestCreator in the order received, and the
   * result is checked for null before it is returned. Callers passing instances directly must keep
   * this argument order, because several parameter names differ from their types.
   */
  public static AuthRequestCreator proxyProvideAuthRequestCreator(AuthModule instance,
      AuthConfig context, AuthServiceFactory session, DeviceIdentityProvider requestFactory,
      SystemInfoProvider tokenSource, AccessTokenManager accessTokenManager,
      StbUniqProvider storage, MacProvider config, AuthPreferences preferences,
      EndpointConfig logger, CaptchaClient captchaClient, SchedulerProvider clock) {
    return Preconditions.checkNotNull(instance.provideAuthRequestCreator(context, session, requestFactory, tokenSource, accessTokenManager, storage, config, preferences, logger, captchaClient, clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthRequestCreatorProvider create(AuthModule module,
      Provider<AuthConfig> contextProvider, Provider<AuthServiceFactory> sessionProvider,
      Provider<DeviceIdentityProvider> requestFactoryProvider,
      Provider<SystemInfoProvider> tokenSourceProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<StbUniqProvider> storageProvider, Provider<MacProvider> configProvider,
      Provider<AuthPreferences> preferencesProvider, Provider<EndpointConfig> loggerProvider,
      Provider<CaptchaClient> captchaClientProvider, Provider<SchedulerProvider> clockProvider) {
    return new AuthRequestCreatorProvider(module, contextProvider, sessionProvider, requestFactoryProvider, tokenSourceProvider, accessTokenManagerProvider, storageProvider, configProvider, preferencesProvider, loggerProvider, captchaClientProvider, clockProvider);
  }

  @Override
  public AuthRequestCreator get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order. If any provider throws, the providers after it in this list are not called and the
    // module is never reached.
    return proxyProvideAuthRequestCreator(module, contextProvider.get(), sessionProvider.get(), requestFactoryProvider.get(), tokenSourceProvider.get(), accessTokenManagerProvider.get(), storageProvider.get(), configProvider.get(), preferencesProvider.get(), loggerProvider.get(), captchaClientProvider.get(), clockProvider.get());
  }
}
