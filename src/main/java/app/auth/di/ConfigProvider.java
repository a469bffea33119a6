/*
 * Produces a MacProvider from an Android Context through AuthModule.provideMacProvider, resolving
 * a Context on each get(). MacProvider is an input of both RequestFactoryProvider and
 * AuthRequestCreatorProvider.
 */
package app.auth.di;

import android.content.Context;

import app.auth.identity.MacProvider;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;

public final class ConfigProvider implements ScopedProvider<MacProvider> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public ConfigProvider(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConfigProvider create(AuthModule module, Provider<Context> contextProvider) {
    return new ConfigProvider(module, contextProvider);
  }

  /**
   * A null MacProvider from the module is refused by checkNotNull.
   */
  public static MacProvider proxyProvideMacProvider(AuthModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideMacProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MacProvider get() {
    return proxyProvideMacProvider(module, contextProvider.get());
  }
}
