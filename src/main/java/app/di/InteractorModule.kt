/*
 * Builds the catch-up and timeshift layer. The result of provideDefaultTimeshiftRepository feeds
 * TimeshiftInteractor. That interactor, seen as TimeshiftController, feeds CatchUpManager together
 * with the playlist, EPG, dialog, playback-state and auth dependencies. All three providers are
 * application-scoped, so one repository backs the single timeshift interactor that CatchUpManager
 * uses.
 */
package app.di

import app.contract.PlaybackStateStore
import app.contract.PlayerScreen
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.contract.TimeshiftController
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.helpers.ScreenHelper
import com.lorranix.ngtv.domain.interactors.EpgInteractor
import com.lorranix.ngtv.domain.interactors.TimeshiftInteractor
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import dagger.Provides
import timeshift.TimeshiftApiProvider

class InteractorModule {

    /**
     * Arguments reach CatchUpManager positionally in a different order from this parameter list:
     * timeshift comes before channels, and the dialog manager before the playback preferences.
     * Edits must follow the constructor's order, not this one.
     */
    @Provides
    @ApplicationScope
    fun provideCatchUpManager(
        channelsInteractor: PlaylistPresenter,
        timeshiftInteractor: TimeshiftController,
        epgInteractor: ProgramLoader,
        playbackPreferences: PlaybackStateStore,
        dialogManager: PlayerScreen,
        resourceProvider: ResourceProvider,
        authConfig: AuthConfig,
        schedulerProvider: SchedulerProvider
    ) = CatchUpManager(
        timeshiftInteractor,
        channelsInteractor,
        epgInteractor,
        dialogManager,
        playbackPreferences,
        resourceProvider,
        authConfig,
        schedulerProvider
    )

    /**
     * Takes the EPG interactor as the concrete EpgInteractor type, unlike CatchUpManager, which
     * receives it as ProgramLoader.
     */
    @Provides
    @ApplicationScope
    fun provideTimeshiftInteractor(
        defaultTimeshiftRepository: DefaultTimeshiftRepository,
        defaultTimeshiftClient: TimeshiftApiProvider,
        sessionManager: SessionManager,
        schedulerProvider: SchedulerProvider,
        channelsInteractor: PlaylistPresenter,
        epgInteractor: EpgInteractor
    ): TimeshiftController = TimeshiftInteractor(
        defaultTimeshiftRepository,
        channelsInteractor,
        epgInteractor,
        schedulerProvider
    )

    /**
     * All six dependencies are forwarded positionally in the order declared here.
     */
    @Provides
    @ApplicationScope
    fun provideDefaultTimeshiftRepository(
        defaultTimeshiftClient: TimeshiftApiProvider,
        resourceProvider: ResourceProvider,
        sourceManager: SourceContract.SourceManager,
        screenHelper: ScreenHelper,
        sourcesConfig: SourcesConfig,
        sessionManager: SessionManager
    ): DefaultTimeshiftRepository = DefaultTimeshiftRepository(
        defaultTimeshiftClient,
        resourceProvider,
        sourceManager,
        screenHelper,
        sourcesConfig,
        sessionManager,
    )

}
