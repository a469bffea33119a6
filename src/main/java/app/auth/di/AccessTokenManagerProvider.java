/*
 * Supplies an AccessTokenManager by handing a token preference value and an AuthDatabase to
 * AuthModule.provideAccessTokenManager. Each get() resolves the token store first and then the
 * database, through their javax.inject providers. Nothing is kept between calls, so the module
 * method runs once for every get().
 */
package app.auth.di;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.omegatv.auth.di.AuthDatabase;
import com.lorranix.omegatv.auth.domain.internal.AccessToken;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import javax.inject.Provider;
import prefs.PreferenceValue;

public final class AccessTokenManagerProvider implements ScopedProvider<AccessTokenManager> {
  private final AuthModule module;

  private final Provider<PreferenceValue<AccessToken>> tokenStoreProvider;

  private final Provider<AuthDatabase> databaseProvider;

  public AccessTokenManagerProvider(AuthModule module,
      Provider<PreferenceValue<AccessToken>> tokenStoreProvider,
      Provider<AuthDatabase> databaseProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * This static form needs no provider instance. The module's result passes through checkNotNull,
   * so a null from provideAccessTokenManager is refused rather than returned to the caller.
   */
  public static AccessTokenManager proxyProvideAccessTokenManager(AuthModule instance,
      PreferenceValue<AccessToken> tokenStore, AuthDatabase authDatabase) {
    return Preconditions.checkNotNull(instance.provideAccessTokenManager(tokenStore, authDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccessTokenManagerProvider create(AuthModule module,
      Provider<PreferenceValue<AccessToken>> tokenStoreProvider,
      Provider<AuthDatabase> databaseProvider) {
    return new AccessTokenManagerProvider(module, tokenStoreProvider, databaseProvider);
  }

  @Override
  public AccessTokenManager get() {
    return proxyProvideAccessTokenManager(module, tokenStoreProvider.get(), databaseProvider.get());
  }
}
