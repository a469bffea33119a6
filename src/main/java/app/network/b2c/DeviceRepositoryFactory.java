package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;
import scheduler.SchedulerProvider;
import app.session.SessionManager2;

/**
 * Provides DeviceRepository through AppModule from SessionManager2, AuthRepository, ApiService and
 * SchedulerProvider.
 */
public final class DeviceRepositoryFactory implements ec.c_2<DeviceRepository> {
  private final AppModule module;

  private final wc.a_2<SessionManager2> configProvider;

  private final wc.a_2<AuthRepository> authRepositoryProvider;

  private final wc.a_2<ApiService> serviceProvider;

  private final wc.a_2<SchedulerProvider> storageProvider;

  public DeviceRepositoryFactory(AppModule module, wc.a_2<SessionManager2> configProvider,
      wc.a_2<AuthRepository> authRepositoryProvider, wc.a_2<ApiService> serviceProvider,
      wc.a_2<SchedulerProvider> storageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static DeviceRepositoryFactory create(AppModule module,
      wc.a_2<SessionManager2> configProvider, wc.a_2<AuthRepository> authRepositoryProvider,
      wc.a_2<ApiService> serviceProvider, wc.a_2<SchedulerProvider> storageProvider) {
    return new DeviceRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider);
  }

  /**
   * Order follows provideDeviceRepository, with config first and storage last. Sibling factories
   * use other orders, so match each against its own module method.
   */
  public static DeviceRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage) {
    return ec.e_2.c(module.provideDeviceRepository(config, authRepository, service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers resolve in parameter order on every call; nothing is cached here.
   */
  @Override
  public DeviceRepository get() {
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
