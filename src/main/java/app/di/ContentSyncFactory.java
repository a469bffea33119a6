/*
 * Produces the CatalogPresenter returned by PlaylistModule.providePlaylistRepository, which needs
 * eleven inputs. These range from the AppDatabase and an Android Context to playlist sources,
 * channel search and a recommendation helper. The constructor and create only store the module and
 * the providers. Each get() resolves all eleven in turn and passes them, with the module, to the
 * static provideContentSync, which is also the path to use when the dependencies are already in
 * hand.
 */
package app.di;

import android.content.Context;

import app.contract.CatalogPresenter;
import app.contract.ChannelListSource;
import app.contract.ChannelSearch;
import app.contract.PlaybackStateStore;
import app.contract.TimeProvider;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

/**
 * The type served is CatalogPresenter, but the module method that builds it is
 * providePlaylistRepository. Searching the module for the served type's name will not find the
 * builder.
 */
public final class ContentSyncFactory implements ScopedProvider<CatalogPresenter> {
    /**
     * Holds the module that supplies the builder method; it is reused by every get() call.
     */
    private final PlaylistModule module;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<PlaybackStateStore> playbackStateStoreProvider;
    /**
     * This field is a Provider<TimeProvider>. Calling get() on it yields the TimeProvider object
     * that the module receives, not a further provider.
     */
    private final Provider<TimeProvider> timeProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SourceContract.SourceManager> sourceManagerProvider;
    private final Provider<ChannelListSource> channelListSourceProvider;
    private final Provider<ChannelSearch> channelSearchProvider;
    /**
     * Supplies a DownloadPlaylistResolution, the same type that DownloadPlaylistResolutionFactory
     * in this package builds from a PlaylistModule.
     */
    private final Provider<DownloadPlaylistResolution> resolutionProvider;
    private final Provider<SourcesConfig> sourcesConfigProvider;
    /**
     * Supplies a RecommendChannelHelper, the type that RecommendChannelHelperFactory serves. That
     * factory also asks for an AppDatabase and a Context, as this one does.
     */
    private final Provider<RecommendChannelHelper> recommendChannelHelperProvider;
    /**
     * The Context arrives through a provider like every other input, so get() receives whichever
     * Context the graph binds at call time.
     */
    private final Provider<Context> contextProvider;

    public ContentSyncFactory(
            PlaylistModule module,
            Provider<AppDatabase> databaseProvider,
            Provider<PlaybackStateStore> playbackStateStoreProvider,
            Provider<TimeProvider> timeProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SourceContract.SourceManager> sourceManagerProvider,
            Provider<ChannelListSource> channelListSourceProvider,
            Provider<ChannelSearch> channelSearchProvider,
            Provider<DownloadPlaylistResolution> resolutionProvider,
            Provider<SourcesConfig> sourcesConfigProvider,
            Provider<RecommendChannelHelper> recommendChannelHelperProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.playbackStateStoreProvider = playbackStateStoreProvider;
        this.timeProvider = timeProvider;
        this.schedulerProvider = schedulerProvider;
        this.sourceManagerProvider = sourceManagerProvider;
        this.channelListSourceProvider = channelListSourceProvider;
        this.channelSearchProvider = channelSearchProvider;
        this.resolutionProvider = resolutionProvider;
        this.sourcesConfigProvider = sourcesConfigProvider;
        this.recommendChannelHelperProvider = recommendChannelHelperProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Forwards its twelve arguments unchanged to the constructor. The eleven provider types are
     * all distinct, so swapping two of them fails to compile.
     */
    public static ContentSyncFactory create(
            PlaylistModule module,
            Provider<AppDatabase> databaseProvider,
            Provider<PlaybackStateStore> playbackStateStoreProvider,
            Provider<TimeProvider> timeProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<SourceContract.SourceManager> sourceManagerProvider,
            Provider<ChannelListSource> channelListSourceProvider,
            Provider<ChannelSearch> channelSearchProvider,
            Provider<DownloadPlaylistResolution> resolutionProvider,
            Provider<SourcesConfig> sourcesConfigProvider,
            Provider<RecommendChannelHelper> recommendChannelHelperProvider,
            Provider<Context> contextProvider) {
        return new ContentSyncFactory(
                module,
                databaseProvider,
                playbackStateStoreProvider,
                timeProvider,
                schedulerProvider,
                sourceManagerProvider,
                channelListSourceProvider,
                channelSearchProvider,
                resolutionProvider,
                sourcesConfigProvider,
                recommendChannelHelperProvider,
                contextProvider);
    }

    /**
     * Forwards the eleven dependencies by position to providePlaylistRepository, in the order they
     * are received here. Keep this order in step with the module method's parameters when either
     * signature changes.
     */
    public static CatalogPresenter provideContentSync(
            PlaylistModule instance,
            AppDatabase database,
            PlaybackStateStore playbackStateStore,
            TimeProvider timeProvider,
            SchedulerProvider schedulerProvider,
            SourceContract.SourceManager sourceManager,
            ChannelListSource channelListSource,
            ChannelSearch channelSearch,
            DownloadPlaylistResolution resolution,
            SourcesConfig sourcesConfig,
            RecommendChannelHelper recommendChannelHelper,
            Context context) {
        // The module's result is passed through Preconditions.checkNotNull with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(
                instance.providePlaylistRepository(
                        database,
                        playbackStateStore,
                        timeProvider,
                        schedulerProvider,
                        sourceManager,
                        channelListSource,
                        channelSearch,
                        resolution,
                        sourcesConfig,
                        recommendChannelHelper,
                        context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the providers left to right in field order, database first and Context last, then
     * builds. This class caches nothing, so each call reaches the module again.
     */
    @Override
    public CatalogPresenter get() {
        return provideContentSync(
                module,
                databaseProvider.get(),
                playbackStateStoreProvider.get(),
                timeProvider.get(),
                schedulerProvider.get(),
                sourceManagerProvider.get(),
                channelListSourceProvider.get(),
                channelSearchProvider.get(),
                resolutionProvider.get(),
                sourcesConfigProvider.get(),
                recommendChannelHelperProvider.get(),
                contextProvider.get());
    }
}
