/*
 * Builds the media catalog objects by hand. Each provide method makes one object from the
 * dependencies passed in and returns it, often under an interface type. Data flows from the
 * OkHttpClient into MediatekaClient, then to MediatekaProgramsLoader as the remote source. From
 * there it goes to ProgramsRepository as the data source, ProgramsGenreItemsHolder as the genre
 * cache, and MediatekaInteractor as the controller that the presenters and FilmOnTvController use.
 * Nothing is cached here, so every call makes a new instance. The caller must build dependencies
 * first and pass the same object wherever one shared instance is wanted.
 */
package app.di4

import android.content.Context
import app.contract.CatalogPresenter
import app.contract.PlayerController
import app.contract.PlayerScreen
import app.contract.PlaylistPresenter
import app.contract.ProgramRepository
import app.feature.FeatureChecker
import q9.SortSettings
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.mediateka.GenreProgramsCache
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDataSource
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.MediatekaFavorites
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder
import com.lorranix.ngtv.mediateka.data.repository.MediatekaDatabaseRepository
import com.lorranix.ngtv.mediateka.data.repository.MediatekaInteractor
import com.lorranix.ngtv.mediateka.data.repository.ProgramsGenreItemsHolder
import com.lorranix.ngtv.mediateka.data.repository.ProgramsRepository
import com.lorranix.ngtv.mediateka.data.service.MediatekaClient
import com.lorranix.ngtv.mediateka.data.service.MediatekaProgramsLoader
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.mediateka.ui.port.MediatekaPresenterPort
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailPresenter
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailPresenter2
import com.lorranix.ngtv.mediateka.ui.views.dialogs.MediatekaDialogManager
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.screen.playback.PlaybackController
import okhttp3.OkHttpClient

class MediatekaModule {

    /**
     * Builds a client with no interceptors, timeouts or other options set, so OkHttp's defaults
     * apply to every request made through MediatekaClient.
     */
    fun provideHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .build()

    /**
     * Arguments go to MediatekaPresenter in the order they are declared, so a new constructor
     * parameter must be added here in the matching position.
     */
    fun provideMediatekaPresenter(
        channelMenuInteractor: ChannelMenuInteractor,
        schedulerProvider: SchedulerProvider,
        interactorMediateka: MediatekaController,
        featuresManager: FeatureChecker,
        dialogManager: MediatekaDialogManager2,
        resourceProvider: ResourceProvider,
        appStorage: AppPreferences,
        context: Context
    ) =
        MediatekaPresenter(
            channelMenuInteractor,
            schedulerProvider,
            interactorMediateka,
            featuresManager,
            dialogManager,
            resourceProvider,
            appStorage,
            context
        )

    /**
     * The constructor takes resourceProvider before dialogManager, the reverse of this parameter
     * list; keep that swap when editing, though the differing types would make a wrong order fail
     * to compile.
     */
    fun provideMediatekaPresenterPort(
        interactorMediateka: MediatekaController,
        channelMenuInteractor: ChannelMenuInteractor,
        schedulerProvider: SchedulerProvider,
        dialogManager: MediatekaDialogManager2,
        resourceProvider: ResourceProvider,
        appStorage: AppPreferences
    ) =
        MediatekaPresenterPort(
            interactorMediateka,
            channelMenuInteractor,
            schedulerProvider,
            resourceProvider,
            dialogManager,
            appStorage
        )

    /**
     * Callers see only the ProgramDetailPresenter2 type. The constructor order differs from this
     * list: seriesHolder is passed before watchedMeRepository, and playbackPlayerParameters goes
     * last.
     */
    fun provideProgramDetailPresenter(
        channelsInteractor: ChannelMenuInteractor,
        epgRepository: ProgramRepository,
        schedulerProvider: SchedulerProvider,
        resourceProvider: ResourceProvider,
        catchUpManager: CatchUpManager,
        playbackNavigator: PlayerController,
        appAnalytics: AppAnalytics,
        programsLoader: MediatekaDataSource,
        watchedMeRepository: MediatekaFavorites,
        interactorMediateka: MediatekaController,
        seriesHolder: SeasonsSeriesHolder,
        filmOnTvController: FilmOnTvController,
        playbackPlayerParameters: PlaybackController
    ): ProgramDetailPresenter2 =
        ProgramDetailPresenter(
            channelsInteractor,
            epgRepository,
            schedulerProvider,
            resourceProvider,
            catchUpManager,
            playbackNavigator,
            appAnalytics,
            programsLoader,
            interactorMediateka,
            seriesHolder,
            watchedMeRepository,
            playbackPlayerParameters
        )

    /**
     * The constructor expects catchUpManager and watchedMeRepository before schedulerProvider,
     * unlike the order declared here.
     */
    fun provideFilmOnTvController(
        interactorMediateka: MediatekaController,
        loader: MediatekaRemoteSource,
        schedulerProvider: SchedulerProvider,
        catchUpManager: CatchUpManager,
        watchedMeRepository: MediatekaFavorites,
        seasonsSeriesHolder: SeasonsSeriesHolder,
        dialogManager: MediatekaDialogManager2,
    ) =
        FilmOnTvController(
            interactorMediateka,
            loader,
            catchUpManager,
            watchedMeRepository,
            schedulerProvider,
            seasonsSeriesHolder,
            dialogManager
        )

    /**
     * MediatekaClient gets the HTTP client plus the session and preference objects; within this
     * module it is the only user of provideHttpClient's result.
     */
    fun provideMediatekaClient(
        client: OkHttpClient,
        sessionManager: SessionManager,
        appStorage: AppPreferences
    ): MediatekaClient =
        MediatekaClient(client, sessionManager, appStorage)

    /**
     * Returned as MediatekaRemoteSource, the type that FilmOnTvController, ProgramsRepository and
     * MediatekaInteractor depend on; the Context and scheduler pass straight through.
     */
    fun provideProgramsLoader(
        client: MediatekaClient,
        context: Context,
        schedulerProvider: SchedulerProvider
    ): MediatekaRemoteSource =
        MediatekaProgramsLoader(client, context, schedulerProvider)

    /**
     * Context comes first in the constructor, and only the recommendations DAO is handed over, not
     * the whole database.
     */
    fun provideProgramsRepository(
        loader: MediatekaRemoteSource,
        channelsInteractor: CatalogPresenter,
        context: Context,
        appStorage: AppPreferences,
        allFiltersMediateka: SortSettings,
        appDatabase: AppDatabase
    ): MediatekaDataSource =
        ProgramsRepository(
            context,
            loader,
            channelsInteractor,
            appStorage,
            allFiltersMediateka,
            appDatabase.recommendDao()
        )

    /**
     * The genre cache reads from the data source and the favorites store, and it becomes the first
     * constructor argument of MediatekaInteractor.
     */
    fun provideProgramsGenreHolder(
        repositiory: MediatekaDataSource,
        watchedMeRepository: MediatekaFavorites,
    ): GenreProgramsCache =
        ProgramsGenreItemsHolder(repositiory, watchedMeRepository)

    /**
     * Combines the genre cache, remote source, favorites, series holder and sort settings into the
     * controller; loader is passed second although declared fourth, and the PlaylistPresenter goes
     * in fifth.
     */
    fun provideMediatekaInteractor(
        holder: GenreProgramsCache,
        watchedMeRepository: MediatekaFavorites,
        schedulerProvider: SchedulerProvider,
        loader: MediatekaRemoteSource,
        channelsInteractor: PlaylistPresenter,
        seriesHolder: SeasonsSeriesHolder,
        allFiltersMediateka: SortSettings
    ): MediatekaController =
        MediatekaInteractor(
            holder,
            loader,
            watchedMeRepository,
            schedulerProvider,
            channelsInteractor,
            seriesHolder,
            allFiltersMediateka
        )


    /**
     * ProgramsRepository and MediatekaInteractor each take a SortSettings, and they get the same
     * object only if the caller passes one instance to both.
     */
    fun provideAllFiltersMediateka(appStorage: AppPreferences): SortSettings {
        return SortSettings(appStorage)
    }

    fun provideDialogManager(
        context: Context,
        dialogManager: PlayerScreen,
        authConfig: AuthConfig,
    ): MediatekaDialogManager2 {
        // The concrete MediatekaDialogManager is returned as MediatekaDialogManager2, the type
        // that the presenters, FilmOnTvController and SeasonsSeriesHolder take.
        val manager = MediatekaDialogManager(context, dialogManager, authConfig)
        return manager
    }

    fun provideWatchedMeRepository(db: AppDatabase): MediatekaFavorites {
        // The favorites store is given the full AppDatabase object rather than a single DAO.
        return MediatekaDatabaseRepository(db)
    }

    fun provideSeasonsSeriesHolder(
        loader: MediatekaDataSource,
        dialogManager: MediatekaDialogManager2,
        resourceProvider: ResourceProvider,
    ):
            SeasonsSeriesHolder {
        // Needs the data source and dialog manager first, and must itself exist before the
        // interactor, the detail presenter and FilmOnTvController can be built.
        return SeasonsSeriesHolder(loader, dialogManager, resourceProvider)
    }
}
