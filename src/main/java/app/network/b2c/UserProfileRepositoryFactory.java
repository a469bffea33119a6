/*
 * Produces a UserProfileRepository from AppModule.provideUserProfileRepository using an
 * ApiService, a SchedulerProvider, an AuthRepository and a SessionManager2. The same four inputs
 * as the device and payment factories appear here in a different order, with the API service first
 * and the session manager last. get() resolves the providers and hands them to the static provide.
 * That method throws NullPointerException on a null result.
 */
package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;

public final class UserProfileRepositoryFactory implements dagger.internal.Factory<UserProfileRepository> {
  private final AppModule module;

  private final javax.inject.Provider<ApiService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<SessionManager2> configProvider;

  public UserProfileRepositoryFactory(AppModule module, javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SessionManager2> configProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.configProvider = configProvider;
  }

  public static UserProfileRepositoryFactory create(AppModule module,
      javax.inject.Provider<ApiService> serviceProvider, javax.inject.Provider<SchedulerProvider> storageProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<SessionManager2> configProvider) {
    return new UserProfileRepositoryFactory(module, serviceProvider, storageProvider, authRepositoryProvider, configProvider);
  }

  /**
   * Parameters follow provideUserProfileRepository, not the order used by the device and payment
   * factories; copying a call from those will not compile, since the types differ.
   */
  public static UserProfileRepository provide(AppModule module, ApiService service,
      SchedulerProvider storage, AuthRepository authRepository, SessionManager2 config) {
    return dagger.internal.Preconditions.checkNotNull(module.provideUserProfileRepository(service, storage, authRepository, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserProfileRepository get() {
    // Resolved left to right: API service, scheduler provider, auth repository, session manager.
    return provide(module, serviceProvider.get(), storageProvider.get(), authRepositoryProvider.get(), configProvider.get());
  }
}
