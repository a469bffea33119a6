/*
 * Wraps AuthModule.provideAuthLoggingInterceptor in Dagger's Factory interface, so the graph can
 * ask for that Interceptor on demand.
 */
package app.network.b2c;

import okhttp3.Interceptor;

/**
 * Supplies AuthModule's logging Interceptor and depends on nothing else.
 */
public final class ApiClientFactory implements dagger.internal.Factory<Interceptor> {
  private final AuthModule module;

  public ApiClientFactory(AuthModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(AuthModule module) {
    return new ApiClientFactory(module);
  }

  /**
   * Calls the module method again on each use; a null result makes checkNotNull throw a
   * NullPointerException with the given message.
   */
  public static Interceptor provide(AuthModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAuthLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provide(module);
  }
}
