package app.di;

import android.content.Context;

import app.contract.CatalogPresenter;
import app.contract.ChannelListSource;
import app.contract.ChannelSearch;
import app.contract.PlaybackStateStore;
import app.contract.TimeProvider;
import app.scheduler.SchedulerProvider;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds the CatalogPresenter through PlaylistModule.providePlaylistRepository from eleven inputs.
 * Several of these can be supplied by other factories here: DownloadPlaylistResolution,
 * SourcesConfig, RecommendChannelHelper and ChannelSearch. When they are, one get() pulls in each
 * of those chains as well. RecommendChannelHelperFactory also asks for an AppDatabase, so in that
 * case the database provider is queried twice per call.
 */
public final class ContentSyncFactory implements c_2<CatalogPresenter> {
    private final PlaylistModule module;
    private final a_2<AppDatabase> databaseProvider;
    private final a_2<PlaybackStateStore> playbackStateStoreProvider;
    private final a_2<TimeProvider> timeProvider;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<SourceContract.SourceManager> sourceManagerProvider;
    private final a_2<ChannelListSource> channelListSourceProvider;
    private final a_2<ChannelSearch> channelSearchProvider;
    private final a_2<DownloadPlaylistResolution> resolutionProvider;
    private final a_2<SourcesConfig> sourcesConfigProvider;
    private final a_2<RecommendChannelHelper> recommendChannelHelperProvider;
    private final a_2<Context> contextProvider;

    /**
     * The constructor only stores the twelve providers; none is called until get().
     */
    public ContentSyncFactory(
            PlaylistModule module,
            a_2<AppDatabase> databaseProvider,
            a_2<PlaybackStateStore> playbackStateStoreProvider,
            a_2<TimeProvider> timeProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<SourceContract.SourceManager> sourceManagerProvider,
            a_2<ChannelListSource> channelListSourceProvider,
            a_2<ChannelSearch> channelSearchProvider,
            a_2<DownloadPlaylistResolution> resolutionProvider,
            a_2<SourcesConfig> sourcesConfigProvider,
            a_2<RecommendChannelHelper> recommendChannelHelperProvider,
            a_2<Context> contextProvider) {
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

    public static ContentSyncFactory create(
            PlaylistModule module,
            a_2<AppDatabase> databaseProvider,
            a_2<PlaybackStateStore> playbackStateStoreProvider,
            a_2<TimeProvider> timeProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<SourceContract.SourceManager> sourceManagerProvider,
            a_2<ChannelListSource> channelListSourceProvider,
            a_2<ChannelSearch> channelSearchProvider,
            a_2<DownloadPlaylistResolution> resolutionProvider,
            a_2<SourcesConfig> sourcesConfigProvider,
            a_2<RecommendChannelHelper> recommendChannelHelperProvider,
            a_2<Context> contextProvider) {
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
     * The parameter order mirrors providePlaylistRepository exactly: database first, Context last.
     * Any change to that module signature must be mirrored here argument by argument.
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
        return e_2.c(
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

    @Override
    public CatalogPresenter get() {
        // The inputs are resolved left to right, database first and Context last, all before the
        // module runs. A provider that throws leaves the later ones uncalled, and nothing is
        // built. Since no result is kept, every call repeats the whole chain.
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
