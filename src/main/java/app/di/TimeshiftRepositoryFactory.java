/*
 * Supplies a DefaultTimeshiftRepository by passing six dependencies to
 * InteractorModule.provideDefaultTimeshiftRepository. The dependencies are a TimeshiftApiProvider,
 * a ResourceProvider, a SourceContract.SourceManager, a ScreenHelper, a SourcesConfig and a
 * SessionManager. It is the only factory here that uses InteractorModule. create stores the module
 * and six providers, and get resolves them in the module's parameter order. get then calls the
 * static proxy, which makes the module call and throws a NullPointerException with its message on
 * a null result.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository;
import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import timeshift.TimeshiftApiProvider;

public final class TimeshiftRepositoryFactory implements dagger.internal.Factory<DefaultTimeshiftRepository> {
  private final InteractorModule module;

  /**
   * Yields the TimeshiftApiProvider, the type SessionRepositoryFactory produces, and passes it
   * first to the module.
   */
  private final javax.inject.Provider<TimeshiftApiProvider> cacheProvider;

  /**
   * Yields the ResourceProvider, passed second.
   */
  private final javax.inject.Provider<ResourceProvider> storageProvider;

  /**
   * Yields the SourceManager, passed third; SourceContractFactory2 produces this type.
   */
  private final javax.inject.Provider<SourceContract.SourceManager> sourceProvider;

  private final javax.inject.Provider<ScreenHelper> helpersProvider;

  private final javax.inject.Provider<SourcesConfig> playlistProvider;

  /**
   * Yields the SessionManager, passed sixth and last.
   */
  private final javax.inject.Provider<SessionManager> sessionProvider;

  public TimeshiftRepositoryFactory(InteractorModule module,
      javax.inject.Provider<TimeshiftApiProvider> cacheProvider, javax.inject.Provider<ResourceProvider> storageProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<ScreenHelper> helpersProvider, javax.inject.Provider<SourcesConfig> playlistProvider,
      javax.inject.Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
    this.sourceProvider = sourceProvider;
    this.helpersProvider = helpersProvider;
    this.playlistProvider = playlistProvider;
    this.sessionProvider = sessionProvider;
  }

  public static TimeshiftRepositoryFactory create(InteractorModule module,
      javax.inject.Provider<TimeshiftApiProvider> cacheProvider, javax.inject.Provider<ResourceProvider> storageProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<ScreenHelper> helpersProvider, javax.inject.Provider<SourcesConfig> playlistProvider,
      javax.inject.Provider<SessionManager> sessionProvider) {
    return new TimeshiftRepositoryFactory(module, cacheProvider, storageProvider, sourceProvider, helpersProvider, playlistProvider, sessionProvider);
  }

  /**
   * Builds the repository from already-resolved values in the order API provider, resources,
   * source manager, screen helper, sources config, session. It checks only the returned repository
   * for null.
   */
  public static DefaultTimeshiftRepository proxyProvideTimeshiftRepository(InteractorModule instance,
      TimeshiftApiProvider cache, ResourceProvider storage, SourceContract.SourceManager source,
      ScreenHelper helpers, SourcesConfig playlist, SessionManager sessionManager) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDefaultTimeshiftRepository(cache, storage, source, helpers, playlist, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DefaultTimeshiftRepository get() {
    // All six providers are queried left to right on each call, and the module builds a repository
    // every time unless the module itself reuses one.
    return proxyProvideTimeshiftRepository(module,cacheProvider.get(), storageProvider.get(), sourceProvider.get(), helpersProvider.get(), playlistProvider.get(), sessionProvider.get());
  }
}
