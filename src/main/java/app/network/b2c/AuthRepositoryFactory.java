/*
 * Creates an AuthRepository by passing an AuthB2CService and a SchedulerProvider to
 * AuthModule.provideAuthRepository. get() resolves both providers and goes through the static
 * provide, which throws NullPointerException if the module returns null.
 */
package app.network.b2c;

import api.AuthB2CService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import schedulers.SchedulerProvider;

/**
 * No result is stored, so every get() reaches provideAuthRepository again.
 */
public final class AuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
  private final AuthModule module;

  private final javax.inject.Provider<AuthB2CService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  public AuthRepositoryFactory(AuthModule module, javax.inject.Provider<AuthB2CService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static AuthRepositoryFactory create(AuthModule module,
      javax.inject.Provider<AuthB2CService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider) {
    return new AuthRepositoryFactory(module, serviceProvider, storageProvider);
  }

  public static AuthRepository provide(AuthModule module, AuthB2CService service,
      SchedulerProvider storage) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAuthRepository(service, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthRepository get() {
    // The service is resolved before the scheduler provider.
    return provide(module, serviceProvider.get(), storageProvider.get());
  }
}
