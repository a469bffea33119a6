/*
 * Supplies a PreferencesStore from AuthModule.provideApiPreferenceStore, built from a Context
 * fetched on each get(). SecondaryStorageProvider yields the same type through
 * provideSessionPreferenceStore. Whichever of the two backs a PreferencesStore dependency decides
 * which module method runs.
 */
package app.auth.di;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import prefs.PreferencesStore;

public final class PrimaryStorageProvider implements ScopedProvider<PreferencesStore> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public PrimaryStorageProvider(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PrimaryStorageProvider create(AuthModule module,
      Provider<Context> contextProvider) {
    return new PrimaryStorageProvider(module, contextProvider);
  }

  /**
   * A null store from the module is refused by checkNotNull.
   */
  public static PreferencesStore proxyProvideApiPreferenceStore(AuthModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideApiPreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesStore get() {
    return proxyProvideApiPreferenceStore(module, contextProvider.get());
  }
}
