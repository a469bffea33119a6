/*
 * Produces a DeviceIdentityProvider from a Context, an AuthConfig, a MacProvider and
 * AuthPreferences, using AuthModule.provideDeviceIdentifierProvider. get() resolves those four
 * providers left to right and passes the values through unchanged. Nothing is cached, so each call
 * reaches the module again.
 */
package app.auth.di;

import android.content.Context;

import app.auth.identity.DeviceIdentityProvider;
import app.auth.identity.MacProvider;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.storage.AuthPreferences;
import com.lorranix.core.AuthConfig;
import javax.inject.Provider;

public final class RequestFactoryProvider implements ScopedProvider<DeviceIdentityProvider> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AuthConfig, the module's second argument.
   */
  private final Provider<AuthConfig> sessionProvider;

  /**
   * Supplies the MacProvider, the type ConfigProvider builds from a Context.
   */
  private final Provider<MacProvider> configProvider;

  private final Provider<AuthPreferences> preferencesProvider;

  public RequestFactoryProvider(AuthModule module, Provider<Context> contextProvider,
      Provider<AuthConfig> sessionProvider, Provider<MacProvider> configProvider,
      Provider<AuthPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The parameter session takes the AuthConfig and config takes the MacProvider. The module's
   * result is refused by checkNotNull if it is null.
   */
  public static DeviceIdentityProvider proxyProvideDeviceIdentifierProvider(AuthModule instance,
      Context context, AuthConfig session, MacProvider config, AuthPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideDeviceIdentifierProvider(context, session, config, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RequestFactoryProvider create(AuthModule module,
      Provider<Context> contextProvider, Provider<AuthConfig> sessionProvider,
      Provider<MacProvider> configProvider, Provider<AuthPreferences> preferencesProvider) {
    return new RequestFactoryProvider(module, contextProvider, sessionProvider, configProvider, preferencesProvider);
  }

  @Override
  public DeviceIdentityProvider get() {
    return proxyProvideDeviceIdentifierProvider(module, contextProvider.get(), sessionProvider.get(), configProvider.get(), preferencesProvider.get());
  }
}
