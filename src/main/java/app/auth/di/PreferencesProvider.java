/*
 * Creates the AuthPreferences from an Android Context through AuthModule.provideAuthPreferences,
 * asking for the Context on every get(). AuthPreferences is an input to RequestFactoryProvider and
 * AuthRequestCreatorProvider.
 */
package app.auth.di;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.storage.AuthPreferences;
import javax.inject.Provider;

public final class PreferencesProvider implements ScopedProvider<AuthPreferences> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public PreferencesProvider(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesProvider create(AuthModule module, Provider<Context> contextProvider) {
    return new PreferencesProvider(module, contextProvider);
  }

  /**
   * A null AuthPreferences from the module is refused by checkNotNull.
   */
  public static AuthPreferences proxyProvideAuthPreferences(AuthModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAuthPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthPreferences get() {
    return proxyProvideAuthPreferences(module, contextProvider.get());
  }
}
