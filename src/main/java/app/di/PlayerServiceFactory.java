/*
 * Produces a ChannelListSource by collecting eleven dependencies and passing them to
 * NetworkModule.providePlaylistRepository. The dependencies run from a PlaylistApiFactory and a
 * TariffRepository through session, preference and feature objects to a PlaybackStateStore and a
 * PlayerScreen. The constructor and create only store the module and the eleven providers. get
 * pulls one value from each provider in the module method's parameter order and hands them to the
 * static proxy. The proxy calls the module and throws a NullPointerException if it returns null.
 */
package app.di;

import app.api.PlaylistApiFactory;
import app.contract.ChannelListSource;
import app.contract.PlaybackStateStore;
import app.contract.PlayerScreen;
import app.feature.FeatureChecker;
import app.prefs2.AppPreferences;
import com.lorranix.core.AuthConfig;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

public final class PlayerServiceFactory implements dagger.internal.Factory<ChannelListSource> {
  private final NetworkModule module;

  /**
   * Yields the PlaylistApiFactory passed first to the module method, the type ApiClientFactory in
   * this package produces.
   */
  private final javax.inject.Provider<PlaylistApiFactory> apiProvider;

  private final javax.inject.Provider<TariffRepository> repositoryProvider;

  /**
   * Yields the SourceContract.SourceManager passed third, the type SourceContractFactory2
   * produces.
   */
  private final javax.inject.Provider<SourceContract.SourceManager> sourceProvider;

  private final javax.inject.Provider<ScreenHelper> helpersProvider;

  /**
   * Yields an AuthConfig, passed fifth to the module.
   */
  private final javax.inject.Provider<AuthConfig> coreProvider;

  /**
   * Yields the AppPreferences, passed sixth.
   */
  private final javax.inject.Provider<AppPreferences> cacheProvider;

  /**
   * Yields the SourcesConfig, passed seventh.
   */
  private final javax.inject.Provider<SourcesConfig> playlistProvider;

  /**
   * Yields the FeatureChecker, passed eighth.
   */
  private final javax.inject.Provider<FeatureChecker> schedulerProvider;

  private final javax.inject.Provider<SessionManager> sessionProvider;

  private final javax.inject.Provider<PlaybackStateStore> stateProvider;

  /**
   * Yields the PlayerScreen, passed eleventh and last.
   */
  private final javax.inject.Provider<PlayerScreen> settingsProvider;

  public PlayerServiceFactory(NetworkModule module, javax.inject.Provider<PlaylistApiFactory> apiProvider,
      javax.inject.Provider<TariffRepository> repositoryProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<ScreenHelper> helpersProvider, javax.inject.Provider<AuthConfig> coreProvider,
      javax.inject.Provider<AppPreferences> cacheProvider, javax.inject.Provider<SourcesConfig> playlistProvider,
      javax.inject.Provider<FeatureChecker> schedulerProvider, javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<PlaybackStateStore> stateProvider, javax.inject.Provider<PlayerScreen> settingsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.helpersProvider = helpersProvider;
    this.coreProvider = coreProvider;
    this.cacheProvider = cacheProvider;
    this.playlistProvider = playlistProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PlayerServiceFactory create(NetworkModule module,
      javax.inject.Provider<PlaylistApiFactory> apiProvider, javax.inject.Provider<TariffRepository> repositoryProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<ScreenHelper> helpersProvider, javax.inject.Provider<AuthConfig> coreProvider,
      javax.inject.Provider<AppPreferences> cacheProvider, javax.inject.Provider<SourcesConfig> playlistProvider,
      javax.inject.Provider<FeatureChecker> schedulerProvider, javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<PlaybackStateStore> stateProvider, javax.inject.Provider<PlayerScreen> settingsProvider) {
    return new PlayerServiceFactory(module, apiProvider, repositoryProvider, sourceProvider, helpersProvider, coreProvider, cacheProvider, playlistProvider, schedulerProvider, sessionProvider, stateProvider, settingsProvider);
  }

  /**
   * Builds the source from values that are already resolved, without providers. It does not check
   * the arguments themselves and only verifies what the module returns.
   */
  public static ChannelListSource proxyProvidePlayerService(NetworkModule instance,
      PlaylistApiFactory api, TariffRepository repository, SourceContract.SourceManager source,
      ScreenHelper helpers, AuthConfig core, AppPreferences cache,
      SourcesConfig playlist, FeatureChecker scheduler, SessionManager sessionManager,
      PlaybackStateStore stateStore, PlayerScreen playerScreen) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaylistRepository(api, repository, source, helpers, core, cache, playlist, scheduler, sessionManager, stateStore, playerScreen), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelListSource get() {
    // The providers are queried left to right, apiProvider first and settingsProvider last, so any
    // work done while resolving them happens in that order. A new call to the module is made on
    // each get.
    return proxyProvidePlayerService(module, apiProvider.get(), repositoryProvider.get(), sourceProvider.get(), helpersProvider.get(), coreProvider.get(), cacheProvider.get(), playlistProvider.get(), schedulerProvider.get(), sessionProvider.get(), stateProvider.get(), settingsProvider.get());
  }
}
