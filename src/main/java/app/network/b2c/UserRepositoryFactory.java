/*
 * Builds a UserRepository by passing a MysteryService and a SchedulerProvider to
 * AuthModule.provideUserRepository. get() resolves both providers and routes them through the
 * static provide, where a null result becomes a NullPointerException.
 */
package app.network.b2c;

import api.MysteryService;
import com.lorranix.omegatvb2c.domain.repositories.UserRepository;
import schedulers.SchedulerProvider;

public final class UserRepositoryFactory implements dagger.internal.Factory<UserRepository> {
  private final AuthModule module;

  /**
   * Supplies the MysteryService, the same type UserServiceFactory in this package produces from
   * AuthModule.
   */
  private final javax.inject.Provider<MysteryService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  public UserRepositoryFactory(AuthModule module, javax.inject.Provider<MysteryService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static UserRepositoryFactory create(AuthModule module,
      javax.inject.Provider<MysteryService> serviceProvider, javax.inject.Provider<SchedulerProvider> storageProvider) {
    return new UserRepositoryFactory(module, serviceProvider, storageProvider);
  }

  public static UserRepository provide(AuthModule module, MysteryService service,
      SchedulerProvider storage) {
    return dagger.internal.Preconditions.checkNotNull(module.provideUserRepository(service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserRepository get() {
    // The service is resolved before the scheduler provider; nothing is cached between calls.
    return provide(module, serviceProvider.get(), storageProvider.get());
  }
}
