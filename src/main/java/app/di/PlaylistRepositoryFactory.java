/*
 * Supplies an EpgService by passing an EpgApiFactory, a SourceContract.SourceManager and a
 * SourcesConfig to NetworkModule.provideEpgRepository. get resolves the three providers in that
 * order and routes the values through the static proxy. The proxy makes the module call and throws
 * a NullPointerException with its message on a null result.
 */
package app.di;

import app.api.EpgApiFactory;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.contract.EpgService;

public final class PlaylistRepositoryFactory implements dagger.internal.Factory<EpgService> {
  private final NetworkModule module;

  /**
   * Holds the EpgApiFactory provider, the type RetrofitFactory in this package produces, though
   * the field is named for a repository.
   */
  private final javax.inject.Provider<EpgApiFactory> repositoryProvider;

  private final javax.inject.Provider<SourceContract.SourceManager> sourceProvider;

  private final javax.inject.Provider<SourcesConfig> playlistProvider;

  public PlaylistRepositoryFactory(NetworkModule module,
      javax.inject.Provider<EpgApiFactory> repositoryProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<SourcesConfig> playlistProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.playlistProvider = playlistProvider;
  }

  public static PlaylistRepositoryFactory create(NetworkModule module,
      javax.inject.Provider<EpgApiFactory> repositoryProvider,
      javax.inject.Provider<SourceContract.SourceManager> sourceProvider,
      javax.inject.Provider<SourcesConfig> playlistProvider) {
    return new PlaylistRepositoryFactory(module, repositoryProvider, sourceProvider, playlistProvider);
  }

  /**
   * The module method's parameter order is API factory, source manager, then sources config; this
   * method passes them on unchanged.
   */
  public static EpgService proxyProvidePlaylistRepository(NetworkModule instance,
      EpgApiFactory repository, SourceContract.SourceManager sourceManager, SourcesConfig sourcesConfig) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideEpgRepository(repository, sourceManager, sourcesConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EpgService get() {
    // Each call resolves all three providers afresh and calls the module again.
    return proxyProvidePlaylistRepository(module,repositoryProvider.get(), sourceProvider.get(), playlistProvider.get());
  }
}
