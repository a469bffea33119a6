/*
 * Wraps a PreferencesStore into an ApiAnswerCache through AuthModule.provideApiAnswerCache;
 * AuthenticatorProvider takes this cache as an input. Which PreferencesStore arrives depends on
 * whether the primary or the secondary storage provider backs storeProvider.
 */
package app.auth.di;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.storage.ApiAnswerCache;
import javax.inject.Provider;
import prefs.PreferencesStore;

public final class StorageAdapterProvider implements ScopedProvider<ApiAnswerCache> {
  private final AuthModule module;

  private final Provider<PreferencesStore> storeProvider;

  public StorageAdapterProvider(AuthModule module, Provider<PreferencesStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  /**
   * A null cache from the module is refused by checkNotNull.
   */
  public static ApiAnswerCache proxyProvideApiAnswerCache(AuthModule instance,
      PreferencesStore store) {
    return Preconditions.checkNotNull(instance.provideApiAnswerCache(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageAdapterProvider create(AuthModule module,
      Provider<PreferencesStore> storeProvider) {
    return new StorageAdapterProvider(module, storeProvider);
  }

  @Override
  public ApiAnswerCache get() {
    return proxyProvideApiAnswerCache(module, storeProvider.get());
  }
}
