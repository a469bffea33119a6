/*
 * Assembles the playlist layer as application-scoped objects. ChannelResolver feeds
 * RecommendChannelHelper, and DownloadPlaylistResolution combines network checking,
 * activity-result handling and SourcesConfig. PlaylistRepository, exposed as CatalogPresenter,
 * joins these with the database, stored playback state, scheduler, source manager and both
 * playlist providers. DownloadPlaylistManager is built separately from the router and the
 * activity-result handler. Every Context parameter carries the @ApplicationContext qualifier.
 */
package app.di

import android.content.Context
import app.contract.ChannelListSource
import app.contract.ChannelSearch
import app.contract.CatalogPresenter
import app.contract.ActivityResultHandler
import app.contract.PlaybackStateStore
import app.contract.TimeProvider
import app.platform.NetworkChecker
import router.ActivityRouter
import schedulers.SchedulerProvider
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.repository.playlist.PlaylistRepository
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.initializereciever.ChannelResolver
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper
import dagger.Provides

open class PlaylistModule {

    @Provides
    @ApplicationScope
    fun provideDownloadPlaylistManager(
        activityRouter: ActivityRouter,
        permissionManager: ActivityResultHandler
    ): DownloadPlaylistManager {
        return DownloadPlaylistManager(
            activityRouter,
            permissionManager
        )
    }

    @Provides
    @ApplicationScope
    fun provideDownloadPlaylistResolution(
        connectionChecker: NetworkChecker,
        permissionManager: ActivityResultHandler,
        sourcesConfig: SourcesConfig,
    ): DownloadPlaylistResolution {
        return DownloadPlaylistResolution(
            connectionChecker,
            permissionManager,
            sourcesConfig
        )
    }

    /**
     * Eleven arguments are passed positionally, so this order must match PlaylistRepository's
     * constructor; the default provider (ChannelListSource) comes before the custom one
     * (ChannelSearch).
     */
    @Provides
    @ApplicationScope
    fun providePlaylistRepository(
        appDatabase: AppDatabase,
        sharedPrefManager: PlaybackStateStore,
        sharedPrefManagerHomescreen: TimeProvider,
        schedulerProvider: SchedulerProvider,
        sourceManager: SourceContract.SourceManager,
        defaultPlaylistProvider: ChannelListSource,
        customPlaylistProvider: ChannelSearch,
        downloadPlaylistResolution: DownloadPlaylistResolution,
        sourcesConfig: SourcesConfig,
        recommendChannelHelper: RecommendChannelHelper,
        @ApplicationContext context: Context
    ): CatalogPresenter {
        return PlaylistRepository(
            appDatabase,
            sharedPrefManager,
            sharedPrefManagerHomescreen,
            schedulerProvider,
            sourceManager,
            defaultPlaylistProvider,
            customPlaylistProvider,
            downloadPlaylistResolution,
            sourcesConfig,
            recommendChannelHelper,
            context
        )
    }

    /**
     * Scoped, so the resolver handed to RecommendChannelHelper is the same one that any other
     * injection receives.
     */
    @Provides
    @ApplicationScope
    fun provideChannelWorker(@ApplicationContext context: Context): ChannelResolver {
        return ChannelResolver(context)
    }

    /**
     * Its ChannelResolver comes from provideChannelWorker, and the helper it returns is a
     * dependency of providePlaylistRepository.
     */
    @Provides
    @ApplicationScope
    fun provideRecommendChannelHelper(
        @ApplicationContext context: Context,
        appDatabase: AppDatabase,
        channelWorker: ChannelResolver
    ): RecommendChannelHelper {
        return RecommendChannelHelper(context, appDatabase, channelWorker)
    }
}
