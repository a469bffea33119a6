/*
 * Builds an OkHttpClient through AuthNetworkModule.createOkHttpClient from a SystemInfoProvider,
 * an AccessTokenManager, a logging interceptor, a single Interceptor and a Set of Interceptor.
 * SessionProvider takes an OkHttpClient provider to build the AuthServiceFactory. When the two are
 * wired together, this class sits beneath AuthServiceFactory and everything that depends on it.
 */
package app.auth.di;

import app.auth.identity.SystemInfoProvider;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;

import java.util.Set;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient value from AuthNetworkModule using five dependencies. They are fetched again on
 * every get(), and nothing is cached in this class.
 */
public final class OkHttpClientProvider implements ScopedProvider<OkHttpClient> {
  private final AuthNetworkModule module;

  /**
   * Supplies the SystemInfoProvider; the same type is also an input of CaptchaClientProvider and
   * AuthRequestCreatorProvider.
   */
  private final Provider<SystemInfoProvider> systemInfoProvider;

  /**
   * Supplies the AccessTokenManager handed to createOkHttpClient. When AccessTokenManagerProvider
   * backs this field, building a client also requires that provider's token store and
   * AuthDatabase.
   */
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  /**
   * Supplies the HttpLoggingInterceptor, the type HttpLoggingInterceptorProvider produces from a
   * Context.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Set<Interceptor>> interceptorSetProvider;

  public OkHttpClientProvider(AuthNetworkModule module,
      Provider<SystemInfoProvider> systemInfoProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    this.module = module;
    this.systemInfoProvider = systemInfoProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorSetProvider = interceptorSetProvider;
  }

  public static OkHttpClientProvider create(AuthNetworkModule module,
      Provider<SystemInfoProvider> systemInfoProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    return new OkHttpClientProvider(module, systemInfoProvider, accessTokenManagerProvider, loggingInterceptorProvider, interceptorProvider, interceptorSetProvider);
  }

  /**
   * The single Interceptor and the Set of Interceptor come from separate providers, and nothing here ties one to
   * the other. A null from createOkHttpClient is refused by checkNotNull.
   */
  public static OkHttpClient proxyCreateOkHttpClient(AuthNetworkModule instance,
      SystemInfoProvider systemInfo, AccessTokenManager accessTokenManager,
      HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor,
      Set<Interceptor> interceptorSet) {
    return Preconditions.checkNotNull(instance.createOkHttpClient(systemInfo, accessTokenManager, loggingInterceptor, interceptor, interceptorSet), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the AccessTokenManager is resolved before any
    // interceptor. If an earlier provider fails, the later ones are never asked.
    return proxyCreateOkHttpClient(module, systemInfoProvider.get(), accessTokenManagerProvider.get(), loggingInterceptorProvider.get(), interceptorProvider.get(), interceptorSetProvider.get());
  }
}
