/*
 * Wires the Renvoria feature's objects together by hand. The OkHttp client feeds the API, the API
 * and the position repository feed the loader, and the loader feeds the repository. The repository
 * feeds the interactor, and the interactor plus shared scheduler, dialog and resource helpers feed
 * the presenters and the serial controller. The module holds no state, and each provide method
 * builds a new object on every call, so callers must pass the same instances wherever sharing is
 * wanted. The top-level RenvoriaPresenter takes the left-menu, programs, detail, filmography and
 * search presenters, so those must be built before it.
 */
package renvoria

import android.content.Context
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.renvoria.data.service.RenvoriaApiProvider
import com.lorranix.ngtv.renvoria.data.service.RenvoriaDataSource
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.data.service.RenvoriaLoaderImpl
import com.lorranix.ngtv.renvoria.data.service.RenvoriaRepository
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaDetailProgramPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaFilmographyPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaLeftMenuPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaProgramsPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaSearchPresenter
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import analytics.AnalyticsTracker
import app.contract.PlaylistPresenter
import app.contract.PlayerScreen
import app.renvoria.position.RenvoriaPositionRepository
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.metrics.UtilAnalytics
import schedulers.SchedulerProvider
import okhttp3.OkHttpClient
import tv.hls.omegatv.box.R

class RenvoriaModule {

    /**
     * Builds a client with OkHttp defaults and no interceptors added here; each call yields a
     * separate client with its own connection pool and dispatcher.
     */
    fun provideHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    /**
     * Creates a short-lived RenvoriaApiProvider from the given client and session manager and
     * keeps only the API object it produces.
     */
    fun provideRenvoriaApi(client: OkHttpClient, sessionManager: SessionManager): RenvoriaApiProvider.RenvoriaApi =
        RenvoriaApiProvider(client, sessionManager).createApi()

    /**
     * The loader is returned as the RenvoriaDataSource interface; the position repository goes to
     * both the loader and provideRepository, which share it only if the caller passes one
     * instance.
     */
    fun provideRenvoriaLoader(
        renvoriaApi: RenvoriaApiProvider.RenvoriaApi,
        sessionManager: SessionManager,
        db: RenvoriaPositionRepository,
    ): RenvoriaDataSource = RenvoriaLoaderImpl(renvoriaApi, sessionManager, db)

    /**
     * The priority_language string array is read from the context's resources once, when the
     * repository is built, and passed as a plain array, so a later configuration change does not
     * update it.
     */
    fun provideRepository(
        loader: RenvoriaDataSource,
        renvoriaDb: RenvoriaPositionRepository,
        context: Context,
        resourceProvider: ResourceProvider,
        appStorage: AppPreferences,
    ) = RenvoriaRepository(
        loader,
        renvoriaDb,
        context.resources.getStringArray(R.array.priority_language),
        resourceProvider,
        appStorage
    )

    /**
     * The presenters and the serial controller below receive only this interactor, never the
     * repository directly.
     */
    fun provideInteractor(
        repository: RenvoriaRepository, schedulerProvider: SchedulerProvider,
    ) = RenvoriaInteractor(repository, schedulerProvider)

    fun provideProgramsPresenter(
        interactor: RenvoriaInteractor,
        renvoriaSearchPresenter: RenvoriaSearchPresenter,
        schedulerProvider: SchedulerProvider,
        errorDialogManager: MediatekaDialogManager2,
        resourceProvider: ResourceProvider,
    ): RenvoriaProgramsPresenter = RenvoriaProgramsPresenter(
        interactor, schedulerProvider, errorDialogManager, resourceProvider
    )

    fun provideDetailProgramPresenter(interactor: RenvoriaInteractor,
                                      schedulerProvider: SchedulerProvider,
                                      channelsInteractor: PlaylistPresenter,
                                      dialogManager: PlayerScreen,
                                      eventTracker: AnalyticsTracker,
                                      utilAnalytics: UtilAnalytics,
                                      errorDialogManager: MediatekaDialogManager2,
                                      resourceProvider: ResourceProvider): RenvoriaDetailProgramPresenter =
        RenvoriaDetailProgramPresenter(interactor, schedulerProvider, channelsInteractor, dialogManager,
            eventTracker, utilAnalytics, errorDialogManager, resourceProvider)

    fun provideSearchPresenter(interactor: RenvoriaInteractor,
                          schedulerProvider: SchedulerProvider) = RenvoriaSearchPresenter(interactor, schedulerProvider)

    fun provideFilmographyPresenter(interactor: RenvoriaInteractor,
                               schedulerProvider: SchedulerProvider,
                               errorDialogManager: MediatekaDialogManager2,
                               resourceProvider: ResourceProvider): RenvoriaFilmographyPresenter =
        RenvoriaFilmographyPresenter(interactor, schedulerProvider, errorDialogManager, resourceProvider)

    /**
     * Builds the player-side serial controller from the interactor and a PlaylistPresenter, the
     * same type the detail presenter receives as channelsInteractor.
     */
    fun provideSerialController(
        interactor: RenvoriaInteractor,
        channelsInteractor: PlaylistPresenter,
        schedulerProvider: SchedulerProvider,
    ) = RenvoriaSerialController(interactor, channelsInteractor, schedulerProvider)

    /**
     * Unlike the other presenters, the left menu presenter also receives a ChannelMenuInteractor,
     * passed last to its constructor.
     */
    fun provideLeftMenuPresenter(
                            interactor: RenvoriaInteractor,
                            schedulerProvider: SchedulerProvider,
                            errorDialogManager: MediatekaDialogManager2,
                            resourceProvider: ResourceProvider,
                            channelsInteractor: ChannelMenuInteractor): RenvoriaLeftMenuPresenter =
        RenvoriaLeftMenuPresenter(interactor, schedulerProvider, errorDialogManager, resourceProvider,
            channelsInteractor)

    /**
     * Composes the top-level presenter from the five sub-presenters built by the methods above, so
     * callers must obtain those first.
     */
    fun providePresenter(
        interactor: RenvoriaInteractor,
        leftMenuPresenter: RenvoriaLeftMenuPresenter,
        programsPresenter: RenvoriaProgramsPresenter,
        detailProgramPresenter: RenvoriaDetailProgramPresenter,
        filmographyPresenter: RenvoriaFilmographyPresenter,
        searchPresenter: RenvoriaSearchPresenter,
        schedulerProvider: SchedulerProvider,
        appStorage: AppPreferences,
        eventTracker: AnalyticsTracker,
        utilAnalytics: UtilAnalytics,
        errorDialogManager: MediatekaDialogManager2,
        resourceProvider: ResourceProvider,
        dialogManager: PlayerScreen,
    ): RenvoriaPresenter =
        RenvoriaPresenter(interactor, leftMenuPresenter,
            programsPresenter, detailProgramPresenter, filmographyPresenter, searchPresenter,
            schedulerProvider, appStorage, eventTracker, utilAnalytics, errorDialogManager,
            resourceProvider)

    /**
     * Creates a new UtilAnalytics with no arguments on each call; the detail presenter and
     * RenvoriaPresenter each take one.
     */
    open fun provideUtilAnalytics(): UtilAnalytics =
        UtilAnalytics()
}
