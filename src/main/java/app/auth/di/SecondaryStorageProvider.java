/*
 * Returns the PreferencesStore made by AuthModule.provideSessionPreferenceStore from a Context
 * fetched on each get(). It yields the same type as PrimaryStorageProvider, but through a
 * different module method.
 */
package app.auth.di;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import prefs.PreferencesStore;

public final class SecondaryStorageProvider implements ScopedProvider<PreferencesStore> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public SecondaryStorageProvider(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SecondaryStorageProvider create(AuthModule module,
      Provider<Context> contextProvider) {
    return new SecondaryStorageProvider(module, contextProvider);
  }

  /**
   * A null store from the module is refused by checkNotNull.
   */
  public static PreferencesStore proxyProvideSessionPreferenceStore(AuthModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSessionPreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesStore get() {
    return proxyProvideSessionPreferenceStore(module, contextProvider.get());
  }
}
