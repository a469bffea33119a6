/*
 * Serves the ChannelSearch returned by SourcesModule.provideCustomPlaylistProvider, a module
 * method with no arguments. get() calls the static provideSyncRepository with the stored module,
 * which passes the result through Preconditions.checkNotNull.
 */
package app.di;

import app.contract.ChannelSearch;
import app.di3.ScopedProvider;
import app.di3.Preconditions;

public final class SyncRepositoryFactory implements ScopedProvider<ChannelSearch> {
    private final SourcesModule module;

    public SyncRepositoryFactory(SourcesModule module) {
        this.module = module;
    }

    public static SyncRepositoryFactory create(SourcesModule module) {
        return new SyncRepositoryFactory(module);
    }

    public static ChannelSearch provideSyncRepository(SourcesModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCustomPlaylistProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module is asked again on every call.
     */
    @Override
    public ChannelSearch get() {
        return provideSyncRepository(module);
    }
}
