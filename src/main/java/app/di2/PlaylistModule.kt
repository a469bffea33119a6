/*
 * Builds playlist objects for dependency injection and holds no state, so each call constructs a
 * new instance. One method wraps an AppDatabase in a ChannelRepository. The other assembles a
 * ChannelsInteractor from thirteen collaborators and returns it as a PlaylistPresenter. The
 * ChannelRepository type matches the interactor's metadataChannelRepository parameter, so the
 * first method's result can feed the second.
 */
package app.di2

import app.prefs2.AppPreferences as AppStorage
import app.channels.ChannelRepository
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.interactors.ChannelsInteractor
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager
import com.lorranix.ngtv.misc.monitoring.MonitoringManager
import app.contract.CatalogPresenter
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.feature.FeatureChecker
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import app.prefs3.AppPreferences

/**
 * The two preference parameters are different types: appStorage is the app.prefs2 AppPreferences,
 * aliased at import, and sharedPrefManager is the app.prefs3 one.
 */
class PlaylistModule {

    /**
     * ChannelsInteractor is reachable only through the PlaylistPresenter contract. Its arguments
     * are passed by position, so this list must keep the constructor's parameter order.
     */
    fun providePlaylistInteractor(
        playlistRepository: CatalogPresenter,
        metadataChannelRepository: ChannelRepository,
        epgInteractor: ProgramLoader,
        sourceManager: SourceContract.SourceManager,
        downloadPlaylistManager: DownloadPlaylistManager,
        resourceProvider: ResourceProvider,
        schedulerProvider: SchedulerProvider,
        sharedPrefManager: AppPreferences,
        appAnalytics: AppAnalytics,
        authConfig: AuthConfig,
        featuresManager: FeatureChecker,
        appStorage: AppStorage,
        monitoringManager: MonitoringManager
    ): PlaylistPresenter =
        ChannelsInteractor(
            playlistRepository, metadataChannelRepository, epgInteractor,
            sourceManager, downloadPlaylistManager, resourceProvider, schedulerProvider,
            sharedPrefManager, appAnalytics, authConfig, featuresManager, appStorage, monitoringManager
        )

    /**
     * Each call creates a fresh repository, so any sharing of one instance must be arranged by the
     * caller.
     */
    fun provideMetadataChannelRepository(
        appDatabase: AppDatabase
    ) = ChannelRepository(appDatabase)
}
