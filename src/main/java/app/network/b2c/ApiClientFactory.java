package app.network.b2c;

import okhttp3.v_2;

/**
 * Supplies AuthModule's logging v_2 and depends on nothing else.
 */
public final class ApiClientFactory implements ec.c_2<v_2> {
  private final AuthModule module;

  public ApiClientFactory(AuthModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(AuthModule module) {
    return new ApiClientFactory(module);
  }

  public static v_2 provide(AuthModule module) {
    return ec.e_2.c(module.provideAuthLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public v_2 get() {
    return provide(module);
  }
}
