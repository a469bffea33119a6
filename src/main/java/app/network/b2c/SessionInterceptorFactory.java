/*
 * Turns a SessionManager2 into a SessionInterceptor via AppModule.provideSessionInterceptor,
 * resolving the manager from its provider each time get() is called.
 */
package app.network.b2c;

import app.session.SessionInterceptor;
import app.session.SessionManager2;

public final class SessionInterceptorFactory implements dagger.internal.Factory<SessionInterceptor> {
  private final AppModule module;

  private final javax.inject.Provider<SessionManager2> configProvider;

  public SessionInterceptorFactory(AppModule module, javax.inject.Provider<SessionManager2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static SessionInterceptorFactory create(AppModule module,
      javax.inject.Provider<SessionManager2> configProvider) {
    return new SessionInterceptorFactory(module, configProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message shown; the same static
   * method serves callers that already hold a SessionManager2.
   */
  public static SessionInterceptor provide(AppModule module, SessionManager2 config) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSessionInterceptor(config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionInterceptor get() {
    return provide(module, configProvider.get());
  }
}
