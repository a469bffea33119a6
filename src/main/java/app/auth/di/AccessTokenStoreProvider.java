/*
 * Turns a PreferencesStore into the PreferenceValue that holds the AccessToken, using
 * AuthModule.provideAccessTokenStore. Each get() asks storageAdapterProvider for a store and
 * passes it straight to the module. The class keeps no state beyond its two final fields.
 */
package app.auth.di;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.omegatv.auth.domain.internal.AccessToken;
import javax.inject.Provider;
import prefs.PreferenceValue;
import prefs.PreferencesStore;

public final class AccessTokenStoreProvider implements ScopedProvider<PreferenceValue<AccessToken>> {
  private final AuthModule module;

  private final Provider<PreferencesStore> storageAdapterProvider;

  public AccessTokenStoreProvider(AuthModule module,
      Provider<PreferencesStore> storageAdapterProvider) {
    this.module = module;
    this.storageAdapterProvider = storageAdapterProvider;
  }

  public static AccessTokenStoreProvider create(AuthModule module,
      Provider<PreferencesStore> storageAdapterProvider) {
    return new AccessTokenStoreProvider(module, storageAdapterProvider);
  }

  /**
   * The module's value goes through checkNotNull, so callers get either a non-null PreferenceValue
   * or the check's failure.
   */
  public static PreferenceValue<AccessToken> proxyProvideAccessTokenStore(AuthModule instance,
      PreferencesStore storageAdapter) {
    return Preconditions.checkNotNull(instance.provideAccessTokenStore(storageAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceValue<AccessToken> get() {
    return proxyProvideAccessTokenStore(module, storageAdapterProvider.get());
  }
}
