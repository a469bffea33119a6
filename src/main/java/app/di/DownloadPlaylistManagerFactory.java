/*
 * Creates a DownloadPlaylistManager through PlaylistModule.provideDownloadPlaylistManager from an
 * ActivityRouter and an ActivityResultHandler. get() resolves both providers and calls the static
 * provideDownloadPlaylistManager with the stored module. That static method also serves callers
 * that already hold the two objects.
 */
package app.di;

import app.contract.ActivityResultHandler;
import router.ActivityRouter;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class DownloadPlaylistManagerFactory implements ScopedProvider<DownloadPlaylistManager> {
    private final PlaylistModule module;
    /**
     * playlistProvider supplies the ActivityRouter and playlistSourceProvider supplies the
     * ActivityResultHandler. They reach the module in that order, as its first and second
     * arguments.
     */
    private final Provider<ActivityRouter> playlistProvider;
    private final Provider<ActivityResultHandler> playlistSourceProvider;

    public DownloadPlaylistManagerFactory(
            PlaylistModule module,
            Provider<ActivityRouter> playlistProvider,
            Provider<ActivityResultHandler> playlistSourceProvider) {
        this.module = module;
        this.playlistProvider = playlistProvider;
        this.playlistSourceProvider = playlistSourceProvider;
    }

    public static DownloadPlaylistManagerFactory create(
            PlaylistModule module,
            Provider<ActivityRouter> playlistProvider,
            Provider<ActivityResultHandler> playlistSourceProvider) {
        return new DownloadPlaylistManagerFactory(module, playlistProvider, playlistSourceProvider);
    }

    public static DownloadPlaylistManager provideDownloadPlaylistManager(
            PlaylistModule instance, ActivityRouter playlist, ActivityResultHandler playlistSource) {
        return Preconditions.checkNotNull(
                instance.provideDownloadPlaylistManager(playlist, playlistSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The router is resolved before the result handler. This class caches nothing, so each call
     * reaches the module again.
     */
    @Override
    public DownloadPlaylistManager get() {
        return provideDownloadPlaylistManager(
                module, playlistProvider.get(), playlistSourceProvider.get());
    }
}
