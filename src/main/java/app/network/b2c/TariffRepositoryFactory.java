package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;
import app.context.factory.ContextService;
import scheduler.SchedulerProvider;
import app.session.SessionManager2;

/**
 * Provides TariffRepository through AppModule. It takes the same four dependencies as
 * PaymentRepository plus a ContextService held in extraProvider.
 */
public final class TariffRepositoryFactory implements ec.c_2<TariffRepository> {
  private final AppModule module;

  private final wc.a_2<SessionManager2> configProvider;

  private final wc.a_2<AuthRepository> authRepositoryProvider;

  private final wc.a_2<ApiService> serviceProvider;

  private final wc.a_2<SchedulerProvider> storageProvider;

  private final wc.a_2<ContextService> extraProvider;

  public TariffRepositoryFactory(AppModule module, wc.a_2<SessionManager2> configProvider,
      wc.a_2<AuthRepository> authRepositoryProvider, wc.a_2<ApiService> serviceProvider,
      wc.a_2<SchedulerProvider> storageProvider, wc.a_2<ContextService> extraProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.extraProvider = extraProvider;
  }

  public static TariffRepositoryFactory create(AppModule module,
      wc.a_2<SessionManager2> configProvider, wc.a_2<AuthRepository> authRepositoryProvider,
      wc.a_2<ApiService> serviceProvider, wc.a_2<SchedulerProvider> storageProvider,
      wc.a_2<ContextService> extraProvider) {
    return new TariffRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider, extraProvider);
  }

  /**
   * Order follows provideTariffRepository: config, authRepository, service, storage, then extra
   * last. provideTariffRepository must not return null.
   */
  public static TariffRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage,
      ContextService extra) {
    return ec.e_2.c(module.provideTariffRepository(config, authRepository, service, storage, extra), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All five providers are queried anew on every call, in parameter order.
   */
  @Override
  public TariffRepository get() {
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get(), extraProvider.get());
  }
}
