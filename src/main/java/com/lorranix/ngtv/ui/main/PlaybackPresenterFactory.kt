/*
 * Builds the playback presenter by passing the ten collaborators it receives, unchanged and in the
 * same order, to the PlaybackPresenter constructor, and returns it as the
 * PlaybackContract.Presenter interface.
 */
package com.lorranix.ngtv.ui.main

import app.contract.PlayerScreen
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.platform.ResourceProvider
import com.lorranix.core.SessionExpiryChecker
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import preferences.PreferencesHelper
import schedulers.SchedulerProvider
import router.ActivityRouter

class PlaybackPresenterFactory {
    /**
     * Holds no state, so each call yields a separate presenter; the parameter order must match the
     * constructor's positional order, or collaborators of the same type would be swapped.
     */
    fun createPresenter(
        interactor: PlaylistPresenter,
        epgInteractor: ProgramLoader,
        sourceInteractor: SourceContract.SourceCallbacks,
        schedulerProvider: SchedulerProvider,
        sessionMonitor: SessionExpiryChecker,
        sessionManager: SessionManager,
        activityRouter: ActivityRouter,
        preferencesHelper: PreferencesHelper,
        resourceProvider: ResourceProvider,
        dialogManager: PlayerScreen
    ): PlaybackContract.Presenter =
        PlaybackPresenter(
            interactor,
            epgInteractor,
            sourceInteractor,
            schedulerProvider,
            sessionMonitor,
            sessionManager,
            activityRouter,
            preferencesHelper,
            resourceProvider,
            dialogManager
        )
}
