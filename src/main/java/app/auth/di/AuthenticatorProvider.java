/*
 * Creates the Authenticator through AuthModule.provideAuthenticator. It feeds the module a
 * SchedulerProvider, an AccessTokenManager, an AuthRequestCreator, an AuthConfig, an
 * ApiAnswerCache, an AuthDatabase and a LoggerManager. get() resolves these seven providers left
 * to right and hands the values to the module by position. When AuthRequestCreatorProvider backs
 * requestCreatorProvider, one get() here reaches AccessTokenManager both directly and through that
 * creator's own dependencies. Nothing is cached in this class.
 */
package app.auth.di;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.storage.ApiAnswerCache;
import com.lorranix.core.AuthConfig;
import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.omegatv.auth.di.AuthDatabase;
import com.lorranix.omegatv.auth.domain.AuthRequestCreator;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class AuthenticatorProvider implements ScopedProvider<Authenticator> {
  private final AuthModule module;

  /**
   * Supplies the SchedulerProvider, passed as the module's first argument.
   */
  private final Provider<SchedulerProvider> databaseProvider;

  private final Provider<AccessTokenManager> tokenManagerProvider;

  private final Provider<AuthRequestCreator> requestCreatorProvider;

  /**
   * Supplies the AuthConfig, passed fourth.
   */
  private final Provider<AuthConfig> sessionProvider;

  /**
   * Supplies the ApiAnswerCache, the type StorageAdapterProvider builds from a PreferencesStore.
   */
  private final Provider<ApiAnswerCache> storageAdapterProvider;

  private final Provider<AuthDatabase> authDatabaseProvider;

  private final Provider<LoggerManager> loggerProvider;

  public AuthenticatorProvider(AuthModule module, Provider<SchedulerProvider> databaseProvider,
      Provider<AccessTokenManager> tokenManagerProvider,
      Provider<AuthRequestCreator> requestCreatorProvider, Provider<AuthConfig> sessionProvider,
      Provider<ApiAnswerCache> storageAdapterProvider,
      Provider<AuthDatabase> authDatabaseProvider, Provider<LoggerManager> loggerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.requestCreatorProvider = requestCreatorProvider;
    this.sessionProvider = sessionProvider;
    this.storageAdapterProvider = storageAdapterProvider;
    this.authDatabaseProvider = authDatabaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AuthenticatorProvider create(AuthModule module,
      Provider<SchedulerProvider> databaseProvider,
      Provider<AccessTokenManager> tokenManagerProvider,
      Provider<AuthRequestCreator> requestCreatorProvider,
      Provider<AuthConfig> sessionProvider, Provider<ApiAnswerCache> storageAdapterProvider,
      Provider<AuthDatabase> authDatabaseProvider, Provider<LoggerManager> loggerProvider) {
    return new AuthenticatorProvider(module, databaseProvider, tokenManagerProvider, requestCreatorProvider, sessionProvider, storageAdapterProvider, authDatabaseProvider, loggerProvider);
  }

  /**
   * Passes the seven values on unchanged and returns the module's Authenticator only after
   * checkNotNull. The parameter named database takes the SchedulerProvider, and session takes the
   * AuthConfig.
   */
  public static Authenticator proxyProvideAuthenticator(AuthModule instance,
      SchedulerProvider database, AccessTokenManager tokenManager,
      AuthRequestCreator requestCreator, AuthConfig session, ApiAnswerCache storageAdapter,
      AuthDatabase authDatabase, LoggerManager logger) {
    return Preconditions.checkNotNull(instance.provideAuthenticator(database, tokenManager, requestCreator, session, storageAdapter, authDatabase, logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authenticator get() {
    // A provider that throws stops the call before the later providers and the module run.
    return proxyProvideAuthenticator(module, databaseProvider.get(), tokenManagerProvider.get(), requestCreatorProvider.get(), sessionProvider.get(), storageAdapterProvider.get(), authDatabaseProvider.get(), loggerProvider.get());
  }
}
