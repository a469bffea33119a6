/*
 * Produces a DownloadPlaylistResolution through PlaylistModule.provideDownloadPlaylistResolution,
 * combining a NetworkChecker, an ActivityResultHandler and a SourcesConfig. The constructor and
 * create only store the module and the three providers. get() resolves the providers and forwards
 * the values, with the module, to the static provideDownloadPlaylistResolution.
 */
package app.di;

import app.contract.ActivityResultHandler;
import app.platform.NetworkChecker;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class DownloadPlaylistResolutionFactory implements
        ScopedProvider<DownloadPlaylistResolution> {
    private final PlaylistModule module;
    /**
     * resolverProvider yields the NetworkChecker, playlistSourceProvider the
     * ActivityResultHandler, and playlistManagerProvider the SourcesConfig. SourcesConfig is the
     * type that PlaylistManagerFactory in this package builds from ConfigModule.
     */
    private final Provider<NetworkChecker> resolverProvider;
    private final Provider<ActivityResultHandler> playlistSourceProvider;
    private final Provider<SourcesConfig> playlistManagerProvider;

    public DownloadPlaylistResolutionFactory(
            PlaylistModule module,
            Provider<NetworkChecker> resolverProvider,
            Provider<ActivityResultHandler> playlistSourceProvider,
            Provider<SourcesConfig> playlistManagerProvider) {
        this.module = module;
        this.resolverProvider = resolverProvider;
        this.playlistSourceProvider = playlistSourceProvider;
        this.playlistManagerProvider = playlistManagerProvider;
    }

    public static DownloadPlaylistResolutionFactory create(
            PlaylistModule module,
            Provider<NetworkChecker> resolverProvider,
            Provider<ActivityResultHandler> playlistSourceProvider,
            Provider<SourcesConfig> playlistManagerProvider) {
        return new DownloadPlaylistResolutionFactory(
                module, resolverProvider, playlistSourceProvider, playlistManagerProvider);
    }

    public static DownloadPlaylistResolution provideDownloadPlaylistResolution(
            PlaylistModule instance, NetworkChecker resolver, ActivityResultHandler playlistSource,
            SourcesConfig playlistManager) {
        return Preconditions.checkNotNull(
                instance.provideDownloadPlaylistResolution(resolver, playlistSource, playlistManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Queries the providers in field order on every call and keeps nothing between calls.
     */
    @Override
    public DownloadPlaylistResolution get() {
        return provideDownloadPlaylistResolution(
                module,
                resolverProvider.get(),
                playlistSourceProvider.get(),
                playlistManagerProvider.get());
    }
}
