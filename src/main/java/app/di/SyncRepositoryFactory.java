package app.di;

import app.contract.ChannelSearch;
import app.di3.c_2;
import app.di3.e_2;

/**
 * Supplies a ChannelSearch from SourcesModule.provideCustomPlaylistProvider and needs no other
 * input. ContentSyncFactory takes a ChannelSearch among its inputs.
 */
public final class SyncRepositoryFactory implements c_2<ChannelSearch> {
    private final SourcesModule module;

    public SyncRepositoryFactory(SourcesModule module) {
        this.module = module;
    }

    public static SyncRepositoryFactory create(SourcesModule module) {
        return new SyncRepositoryFactory(module);
    }

    public static ChannelSearch provideSyncRepository(SourcesModule instance) {
        return e_2.c(
                instance.provideCustomPlaylistProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelSearch get() {
        return provideSyncRepository(module);
    }
}
