package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository;
import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import timeshift.TimeshiftApiProvider;

/**
 * Builds a DefaultTimeshiftRepository from six dependencies through InteractorModule. Nothing is
 * cached here, so every get() calls the module method again.
 */
public final class TimeshiftRepositoryFactory implements ec.c_2<DefaultTimeshiftRepository> {
  private final InteractorModule module;

  private final wc.a_2<TimeshiftApiProvider> cacheProvider;

  private final wc.a_2<ResourceProvider> storageProvider;

  private final wc.a_2<SourceContract.SourceManager> sourceProvider;

  private final wc.a_2<ScreenHelper> helpersProvider;

  private final wc.a_2<SourcesConfig> playlistProvider;

  private final wc.a_2<SessionManager> sessionProvider;

  public TimeshiftRepositoryFactory(InteractorModule module,
      wc.a_2<TimeshiftApiProvider> cacheProvider, wc.a_2<ResourceProvider> storageProvider,
      wc.a_2<SourceContract.SourceManager> sourceProvider,
      wc.a_2<ScreenHelper> helpersProvider, wc.a_2<SourcesConfig> playlistProvider,
      wc.a_2<SessionManager> sessionProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
    this.sourceProvider = sourceProvider;
    this.helpersProvider = helpersProvider;
    this.playlistProvider = playlistProvider;
    this.sessionProvider = sessionProvider;
  }

  public static TimeshiftRepositoryFactory create(InteractorModule module,
      wc.a_2<TimeshiftApiProvider> cacheProvider, wc.a_2<ResourceProvider> storageProvider,
      wc.a_2<SourceContract.SourceManager> sourceProvider,
      wc.a_2<ScreenHelper> helpersProvider, wc.a_2<SourcesConfig> playlistProvider,
      wc.a_2<SessionManager> sessionProvider) {
    return new TimeshiftRepositoryFactory(module, cacheProvider, storageProvider, sourceProvider, helpersProvider, playlistProvider, sessionProvider);
  }

  /**
   * Takes ready values instead of providers. The message passed with the result states the rule
   * that the module method must not return null.
   */
  public static DefaultTimeshiftRepository proxyProvideTimeshiftRepository(InteractorModule instance,
      TimeshiftApiProvider cache, ResourceProvider storage, SourceContract.SourceManager source,
      ScreenHelper helpers, SourcesConfig playlist, SessionManager sessionManager) {
    return ec.e_2.c(instance.provideDefaultTimeshiftRepository(cache, storage, source, helpers, playlist, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DefaultTimeshiftRepository get() {
    // All six dependencies are fetched left to right before the module runs. If any of them
    // throws, no repository is built.
    return proxyProvideTimeshiftRepository(module,cacheProvider.get(), storageProvider.get(), sourceProvider.get(), helpersProvider.get(), playlistProvider.get(), sessionProvider.get());
  }
}
