package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository;
import scheduler.SchedulerProvider;
import app.session.SessionManager2;

/**
 * Provides PaymentRepository through AppModule from SessionManager2, AuthRepository, ApiService
 * and SchedulerProvider.
 */
public final class PaymentRepositoryFactory implements ec.c_2<PaymentRepository> {
  private final AppModule module;

  private final wc.a_2<SessionManager2> configProvider;

  private final wc.a_2<AuthRepository> authRepositoryProvider;

  private final wc.a_2<ApiService> serviceProvider;

  private final wc.a_2<SchedulerProvider> storageProvider;

  public PaymentRepositoryFactory(AppModule module, wc.a_2<SessionManager2> configProvider,
      wc.a_2<AuthRepository> authRepositoryProvider, wc.a_2<ApiService> serviceProvider,
      wc.a_2<SchedulerProvider> storageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static PaymentRepositoryFactory create(AppModule module,
      wc.a_2<SessionManager2> configProvider, wc.a_2<AuthRepository> authRepositoryProvider,
      wc.a_2<ApiService> serviceProvider, wc.a_2<SchedulerProvider> storageProvider) {
    return new PaymentRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider);
  }

  /**
   * Order follows providePaymentRepository, with config first and storage last.
   * providePaymentRepository must not return null, as the message passed with it states.
   */
  public static PaymentRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage) {
    return ec.e_2.c(module.providePaymentRepository(config, authRepository, service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers resolve in parameter order on every call; nothing is cached.
   */
  @Override
  public PaymentRepository get() {
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
