/*
 * Builds a PaymentRepository by calling AppModule.providePaymentRepository with a SessionManager2,
 * an AuthRepository, an ApiService and a SchedulerProvider. It has the same shape as the other
 * repository factories in this package. Providers are stored at construction and resolved in
 * get(). They are then handed to a static provide that performs the module call and the null
 * check.
 */
package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;

public final class PaymentRepositoryFactory implements dagger.internal.Factory<PaymentRepository> {
  private final AppModule module;

  private final javax.inject.Provider<SessionManager2> configProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<ApiService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  public PaymentRepositoryFactory(AppModule module, javax.inject.Provider<SessionManager2> configProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static PaymentRepositoryFactory create(AppModule module,
      javax.inject.Provider<SessionManager2> configProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<ApiService> serviceProvider, javax.inject.Provider<SchedulerProvider> storageProvider) {
    return new PaymentRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider);
  }

  /**
   * Static, so it can be called with instances already in hand; the four parameter types are
   * distinct, so an out-of-order argument is a compile error, not a silent swap.
   */
  public static PaymentRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage) {
    return dagger.internal.Preconditions.checkNotNull(module.providePaymentRepository(config, authRepository, service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentRepository get() {
    // Arguments resolve left to right, session manager first and scheduler provider last.
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
