/*
 * Builds the AuthDatabase from an Android Context by calling
 * AuthDatabaseModule.provideAuthDatabase. Unlike the other providers here, it takes an
 * AuthDatabaseModule instead of AuthModule or AuthNetworkModule. get() fetches a Context and calls
 * the module each time, with no caching in this class.
 */
package app.auth.di;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import com.lorranix.omegatv.auth.di.AuthDatabase;
import javax.inject.Provider;

public final class AuthDatabaseProvider implements ScopedProvider<AuthDatabase> {
  private final AuthDatabaseModule module;

  private final Provider<Context> contextProvider;

  public AuthDatabaseProvider(AuthDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AuthDatabaseProvider create(AuthDatabaseModule module,
      Provider<Context> contextProvider) {
    return new AuthDatabaseProvider(module, contextProvider);
  }

  /**
   * A null from provideAuthDatabase is refused by checkNotNull rather than returned.
   */
  public static AuthDatabase proxyProvideAuthDatabase(AuthDatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAuthDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthDatabase get() {
    return proxyProvideAuthDatabase(module, contextProvider.get());
  }
}
