/*
 * Yields a CaptchaClient from AuthModule.provideCaptchaClient, given a Context, an AuthConfig, a
 * SystemInfoProvider, an AccessTokenManager and an AuthServiceFactory. get() resolves the five
 * providers in that order and passes the values through unchanged. The class holds only the module
 * and the providers, so every call obtains all inputs from the providers again. CaptchaClient is
 * itself one of AuthRequestCreatorProvider's inputs.
 */
package app.auth.di;

import android.content.Context;

import app.auth.identity.SystemInfoProvider;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.core.AuthConfig;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaClient;
import javax.inject.Provider;

public final class CaptchaClientProvider implements ScopedProvider<CaptchaClient> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AuthConfig, passed as the module's second argument.
   */
  private final Provider<AuthConfig> preferencesProvider;

  /**
   * Supplies the SystemInfoProvider, passed third.
   */
  private final Provider<SystemInfoProvider> requestFactoryProvider;

  private final Provider<AccessTokenManager> tokenManagerProvider;

  /**
   * Supplies the AuthServiceFactory, which is resolved last in get().
   */
  private final Provider<AuthServiceFactory> sessionProvider;

  public CaptchaClientProvider(AuthModule module, Provider<Context> contextProvider,
      Provider<AuthConfig> preferencesProvider,
      Provider<SystemInfoProvider> requestFactoryProvider,
      Provider<AccessTokenManager> tokenManagerProvider,
      Provider<AuthServiceFactory> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CaptchaClientProvider create(AuthModule module,
      Provider<Context> contextProvider, Provider<AuthConfig> preferencesProvider,
      Provider<SystemInfoProvider> requestFactoryProvider,
      Provider<AccessTokenManager> tokenManagerProvider,
      Provider<AuthServiceFactory> sessionProvider) {
    return new CaptchaClientProvider(module, contextProvider, preferencesProvider, requestFactoryProvider, tokenManagerProvider, sessionProvider);
  }

  /**
   * Parameters follow the order of provideCaptchaClient, and a null result is refused by
   * checkNotNull.
   */
  public static CaptchaClient proxyProvideCaptchaClient(AuthModule instance, Context context,
      AuthConfig preferences, SystemInfoProvider requestFactory,
      AccessTokenManager tokenManager, AuthServiceFactory session) {
    return Preconditions.checkNotNull(instance.provideCaptchaClient(context, preferences, requestFactory, tokenManager, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CaptchaClient get() {
    // With this package's providers, AuthServiceFactory is built on OkHttpClient, and OkHttpClient also needs an
    // AccessTokenManager. That type may therefore be resolved twice per call.
    return proxyProvideCaptchaClient(module, contextProvider.get(), preferencesProvider.get(), requestFactoryProvider.get(), tokenManagerProvider.get(), sessionProvider.get());
  }
}
