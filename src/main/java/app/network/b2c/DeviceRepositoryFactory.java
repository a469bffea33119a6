/*
 * Wires a DeviceRepository from AppModule.provideDeviceRepository, which takes a SessionManager2,
 * an AuthRepository, an ApiService and a SchedulerProvider in that order. The four Providers held
 * here are resolved only when get() runs. Their values go straight into the static provide, which
 * performs the module call and rejects a null result. Nothing is kept between calls, so each get()
 * produces whatever the module returns at that moment.
 */
package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;

public final class DeviceRepositoryFactory implements dagger.internal.Factory<DeviceRepository> {
  private final AppModule module;

  private final javax.inject.Provider<SessionManager2> configProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<ApiService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  public DeviceRepositoryFactory(AppModule module, javax.inject.Provider<SessionManager2> configProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static DeviceRepositoryFactory create(AppModule module,
      javax.inject.Provider<SessionManager2> configProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<ApiService> serviceProvider, javax.inject.Provider<SchedulerProvider> storageProvider) {
    return new DeviceRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider);
  }

  /**
   * The parameter order mirrors provideDeviceRepository; all four types differ, so a misordered
   * call fails to compile instead of swapping values. A null result throws NullPointerException.
   */
  public static DeviceRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage) {
    return dagger.internal.Preconditions.checkNotNull(module.provideDeviceRepository(config, authRepository, service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceRepository get() {
    // Providers resolve left to right: session manager, auth repository, API service, scheduler
    // provider.
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
