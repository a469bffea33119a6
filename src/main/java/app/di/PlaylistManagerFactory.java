/*
 * Serves the SourcesConfig built by ConfigModule.provideSourcesConfig from a ResourceProvider.
 * get() resolves the ResourceProvider and calls the static providePlaylistManager with the stored
 * module, which passes the module's result through Preconditions.checkNotNull.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class PlaylistManagerFactory implements ScopedProvider<SourcesConfig> {
    private final ConfigModule module;
    private final Provider<ResourceProvider> configProvider;

    public PlaylistManagerFactory(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static PlaylistManagerFactory create(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        return new PlaylistManagerFactory(module, configProvider);
    }

    public static SourcesConfig providePlaylistManager(
            ConfigModule instance, ResourceProvider config) {
        return Preconditions.checkNotNull(
                instance.provideSourcesConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds anew on each call. SourcesConfig is also an input to
     * DownloadPlaylistResolutionFactory and ContentSyncFactory in this package.
     */
    @Override
    public SourcesConfig get() {
        return providePlaylistManager(module, configProvider.get());
    }
}
