package app.di;

import app.platform.ResourceProvider;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies SourcesConfig through NetworkModule.provideSourcesConfig. Both
 * DownloadPlaylistResolutionFactory and ContentSyncFactory take a SourcesConfig.
 */
public final class PlaylistManagerFactory implements c_2<SourcesConfig> {
    private final NetworkModule module;
    private final a_2<ResourceProvider> configProvider;

    public PlaylistManagerFactory(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static PlaylistManagerFactory create(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        return new PlaylistManagerFactory(module, configProvider);
    }

    /**
     * Needs only the ResourceProvider and keeps nothing between calls.
     */
    public static SourcesConfig providePlaylistManager(
            NetworkModule instance, ResourceProvider config) {
        return e_2.c(
                instance.provideSourcesConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SourcesConfig get() {
        return providePlaylistManager(module, configProvider.get());
    }
}
