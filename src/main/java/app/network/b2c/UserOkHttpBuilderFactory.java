package app.network.b2c;

import java.util.Set;
import okhttp3.v_2;
import okhttp3.y_2;
import app.session.SessionInterceptor;

/**
 * Provides the y_2.a_2 builder for user calls from a SessionInterceptor, two single v_2 values and
 * a set of v_2.
 */
public final class UserOkHttpBuilderFactory implements ec.c_2<y_2.a_2> {
  private final AuthModule module;

  private final wc.a_2<SessionInterceptor> configProvider;

  private final wc.a_2<v_2> clientProvider;

  private final wc.a_2<v_2> loggingProvider;

  private final wc.a_2<Set<v_2>> interceptorsProvider;

  public UserOkHttpBuilderFactory(AuthModule module, wc.a_2<SessionInterceptor> configProvider,
      wc.a_2<v_2> clientProvider, wc.a_2<v_2> loggingProvider,
      wc.a_2<Set<v_2>> interceptorsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.loggingProvider = loggingProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  public static UserOkHttpBuilderFactory create(AuthModule module,
      wc.a_2<SessionInterceptor> configProvider, wc.a_2<v_2> clientProvider,
      wc.a_2<v_2> loggingProvider, wc.a_2<Set<v_2>> interceptorsProvider) {
    return new UserOkHttpBuilderFactory(module, configProvider, clientProvider, loggingProvider, interceptorsProvider);
  }

  /**
   * client and logging are both v_2, so a swap against provideUserOkHttpClientBuilder compiles
   * silently. Keep this order; null results are not allowed.
   */
  public static y_2.a_2 provide(AuthModule module, SessionInterceptor config,
      v_2 client, v_2 logging, Set<v_2> interceptors) {
    return ec.e_2.c(module.provideUserOkHttpClientBuilder(config, client, logging, interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All four providers are queried on every call.
   */
  @Override
  public y_2.a_2 get() {
    return provide(module, configProvider.get(), clientProvider.get(), loggingProvider.get(), interceptorsProvider.get());
  }
}
