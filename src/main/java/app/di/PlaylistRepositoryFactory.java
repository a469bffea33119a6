package app.di;

import app.api.EpgApiFactory;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.contract.EpgService;

/**
 * Builds the EpgService from the EPG API factory, the source manager and the sources config.
 */
public final class PlaylistRepositoryFactory implements ec.c_2<EpgService> {
  private final NetworkModule module;

  private final wc.a_2<EpgApiFactory> repositoryProvider;

  private final wc.a_2<SourceContract.SourceManager> sourceProvider;

  private final wc.a_2<SourcesConfig> playlistProvider;

  public PlaylistRepositoryFactory(NetworkModule module,
      wc.a_2<EpgApiFactory> repositoryProvider,
      wc.a_2<SourceContract.SourceManager> sourceProvider,
      wc.a_2<SourcesConfig> playlistProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.playlistProvider = playlistProvider;
  }

  public static PlaylistRepositoryFactory create(NetworkModule module,
      wc.a_2<EpgApiFactory> repositoryProvider,
      wc.a_2<SourceContract.SourceManager> sourceProvider,
      wc.a_2<SourcesConfig> playlistProvider) {
    return new PlaylistRepositoryFactory(module, repositoryProvider, sourceProvider, playlistProvider);
  }

  public static EpgService proxyProvidePlaylistRepository(NetworkModule instance,
      EpgApiFactory repository, SourceContract.SourceManager sourceManager, SourcesConfig sourcesConfig) {
    // Calls provideEpgRepository, not a playlist method, even though the name says playlist. The
    // result is an EpgService and must not be null.
    return ec.e_2.c(instance.provideEpgRepository(repository, sourceManager, sourcesConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EpgService get() {
    // Arguments are passed by position in this order: API factory, source manager, sources config.
    return proxyProvidePlaylistRepository(module,repositoryProvider.get(), sourceProvider.get(), playlistProvider.get());
  }
}
