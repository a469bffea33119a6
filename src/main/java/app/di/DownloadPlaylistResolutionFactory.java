package app.di;

import app.contract.ActivityResultHandler;
import app.platform.NetworkChecker;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds DownloadPlaylistResolution from a NetworkChecker, an ActivityResultHandler and a
 * SourcesConfig. PlaylistManagerFactory can supply the SourcesConfig, and ContentSyncFactory takes
 * the result.
 */
public final class DownloadPlaylistResolutionFactory implements
        c_2<DownloadPlaylistResolution> {
    private final PlaylistModule module;
    private final a_2<NetworkChecker> resolverProvider;
    private final a_2<ActivityResultHandler> playlistSourceProvider;
    private final a_2<SourcesConfig> playlistManagerProvider;

    /**
     * resolverProvider yields the NetworkChecker and playlistManagerProvider yields the
     * SourcesConfig. The providers are only stored here, not called.
     */
    public DownloadPlaylistResolutionFactory(
            PlaylistModule module,
            a_2<NetworkChecker> resolverProvider,
            a_2<ActivityResultHandler> playlistSourceProvider,
            a_2<SourcesConfig> playlistManagerProvider) {
        this.module = module;
        this.resolverProvider = resolverProvider;
        this.playlistSourceProvider = playlistSourceProvider;
        this.playlistManagerProvider = playlistManagerProvider;
    }

    public static DownloadPlaylistResolutionFactory create(
            PlaylistModule module,
            a_2<NetworkChecker> resolverProvider,
            a_2<ActivityResultHandler> playlistSourceProvider,
            a_2<SourcesConfig> playlistManagerProvider) {
        return new DownloadPlaylistResolutionFactory(
                module, resolverProvider, playlistSourceProvider, playlistManagerProvider);
    }

    /**
     * The argument order follows PlaylistModule.provideDownloadPlaylistResolution: checker, result
     * handler, then sources config.
     */
    public static DownloadPlaylistResolution provideDownloadPlaylistResolution(
            PlaylistModule instance, NetworkChecker resolver, ActivityResultHandler playlistSource,
            SourcesConfig playlistManager) {
        return e_2.c(
                instance.provideDownloadPlaylistResolution(resolver, playlistSource, playlistManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DownloadPlaylistResolution get() {
        return provideDownloadPlaylistResolution(
                module,
                resolverProvider.get(),
                playlistSourceProvider.get(),
                playlistManagerProvider.get());
    }
}
