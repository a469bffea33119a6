/*
 * Assembles a TariffRepository with AppModule.provideTariffRepository, which takes the most inputs
 * of the repository factories here: a SessionManager2, an AuthRepository, an ApiService, a
 * SchedulerProvider and a ContextService. The five providers are fixed at construction and
 * resolved together in get(). They are passed in order to the static provide, which throws
 * NullPointerException if the module returns null. The factory holds no result, so every get()
 * reaches the module again.
 */
package app.network.b2c;

import api.ApiService;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;
import app.context.factory.ContextService;
import schedulers.SchedulerProvider;
import app.session.SessionManager2;

public final class TariffRepositoryFactory implements dagger.internal.Factory<TariffRepository> {
  private final AppModule module;

  private final javax.inject.Provider<SessionManager2> configProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<ApiService> serviceProvider;

  private final javax.inject.Provider<SchedulerProvider> storageProvider;

  /**
   * Supplies the ContextService, the fifth input and the only one the device and payment factories
   * do not take.
   */
  private final javax.inject.Provider<ContextService> extraProvider;

  public TariffRepositoryFactory(AppModule module, javax.inject.Provider<SessionManager2> configProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<ApiService> serviceProvider,
      javax.inject.Provider<SchedulerProvider> storageProvider, javax.inject.Provider<ContextService> extraProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.extraProvider = extraProvider;
  }

  public static TariffRepositoryFactory create(AppModule module,
      javax.inject.Provider<SessionManager2> configProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<ApiService> serviceProvider, javax.inject.Provider<SchedulerProvider> storageProvider,
      javax.inject.Provider<ContextService> extraProvider) {
    return new TariffRepositoryFactory(module, configProvider, authRepositoryProvider, serviceProvider, storageProvider, extraProvider);
  }

  /**
   * All five parameter types differ, so reordering them breaks compilation instead of mixing
   * values.
   */
  public static TariffRepository provide(AppModule module, SessionManager2 config,
      AuthRepository authRepository, ApiService service, SchedulerProvider storage,
      ContextService extra) {
    return dagger.internal.Preconditions.checkNotNull(module.provideTariffRepository(config, authRepository, service, storage, extra), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TariffRepository get() {
    // Providers resolve left to right, ending with the ContextService.
    return provide(module, configProvider.get(), authRepositoryProvider.get(), serviceProvider.get(), storageProvider.get(), extraProvider.get());
  }
}
