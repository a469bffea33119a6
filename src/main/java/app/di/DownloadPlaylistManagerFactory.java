package app.di;

import app.contract.ActivityResultHandler;
import app.navigation.ActivityRouter;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds a DownloadPlaylistManager through PlaylistModule. playlistProvider supplies the
 * ActivityRouter, and playlistSourceProvider supplies the ActivityResultHandler.
 */
public final class DownloadPlaylistManagerFactory implements c_2<DownloadPlaylistManager> {
    private final PlaylistModule module;
    private final a_2<ActivityRouter> playlistProvider;
    private final a_2<ActivityResultHandler> playlistSourceProvider;

    public DownloadPlaylistManagerFactory(
            PlaylistModule module,
            a_2<ActivityRouter> playlistProvider,
            a_2<ActivityResultHandler> playlistSourceProvider) {
        this.module = module;
        this.playlistProvider = playlistProvider;
        this.playlistSourceProvider = playlistSourceProvider;
    }

    public static DownloadPlaylistManagerFactory create(
            PlaylistModule module,
            a_2<ActivityRouter> playlistProvider,
            a_2<ActivityResultHandler> playlistSourceProvider) {
        return new DownloadPlaylistManagerFactory(module, playlistProvider, playlistSourceProvider);
    }

    /**
     * The argument order must match PlaylistModule.provideDownloadPlaylistManager: the router
     * first, then the result handler.
     */
    public static DownloadPlaylistManager provideDownloadPlaylistManager(
            PlaylistModule instance, ActivityRouter playlist, ActivityResultHandler playlistSource) {
        return e_2.c(
                instance.provideDownloadPlaylistManager(playlist, playlistSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DownloadPlaylistManager get() {
        // Both providers are queried on every call, and nothing is cached.
        return provideDownloadPlaylistManager(
                module, playlistProvider.get(), playlistSourceProvider.get());
    }
}
