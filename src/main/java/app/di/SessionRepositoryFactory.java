/*
 * Supplies a TimeshiftApiProvider by passing an OkHttpClient.Builder, one HttpLoggingInterceptor,
 * a set of interceptors and a SessionManager to NetworkModule.provideTimeshiftClient. create
 * stores the module and the four providers. get resolves them in that order and calls the static
 * proxy, which makes the module call and throws a NullPointerException with its message when the
 * result is null.
 */
package app.di;

import com.lorranix.core.SessionManager;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import timeshift.TimeshiftApiProvider;

public final class SessionRepositoryFactory implements dagger.internal.Factory<TimeshiftApiProvider> {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  private final javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider;

  private final javax.inject.Provider<Set<Interceptor>> interceptorsProvider;

  /**
   * The SessionManager is the one dependency this factory adds over ApiClientFactory and
   * RetrofitFactory, and it is passed fourth to the module.
   */
  private final javax.inject.Provider<SessionManager> sessionProvider;

  public SessionRepositoryFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider,
      javax.inject.Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionRepositoryFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> interceptorProvider,
      javax.inject.Provider<Set<Interceptor>> interceptorsProvider,
      javax.inject.Provider<SessionManager> sessionProvider) {
    return new SessionRepositoryFactory(module, builderProvider, interceptorProvider, interceptorsProvider, sessionProvider);
  }

  public static TimeshiftApiProvider proxyProvideSessionRepository(NetworkModule instance,
      OkHttpClient.Builder builder, HttpLoggingInterceptor interceptor, Set<Interceptor> interceptors,
      SessionManager session) {
    // The arguments go to the module unchanged; only the returned provider is checked for null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimeshiftClient(builder, interceptor, interceptors, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeshiftApiProvider get() {
    // Resolves builder, interceptor, set and session in that order on each call, so a new module
    // call is made every time.
    return proxyProvideSessionRepository(module, builderProvider.get(), interceptorProvider.get(), interceptorsProvider.get(), sessionProvider.get());
  }
}
