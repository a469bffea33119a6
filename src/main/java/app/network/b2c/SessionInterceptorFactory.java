package app.network.b2c;

import app.session.SessionInterceptor;
import app.session.SessionManager2;

/**
 * Provides SessionInterceptor from AppModule and the SessionManager2 held in configProvider.
 */
public final class SessionInterceptorFactory implements ec.c_2<SessionInterceptor> {
  private final AppModule module;

  private final wc.a_2<SessionManager2> configProvider;

  public SessionInterceptorFactory(AppModule module, wc.a_2<SessionManager2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static SessionInterceptorFactory create(AppModule module,
      wc.a_2<SessionManager2> configProvider) {
    return new SessionInterceptorFactory(module, configProvider);
  }

  /**
   * provideSessionInterceptor must not return null; the provider is read once per get().
   */
  public static SessionInterceptor provide(AppModule module, SessionManager2 config) {
    return ec.e_2.c(module.provideSessionInterceptor(config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionInterceptor get() {
    return provide(module, configProvider.get());
  }
}
