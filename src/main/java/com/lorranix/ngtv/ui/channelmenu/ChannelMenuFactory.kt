/*
 * Builds the channel-menu objects from dependencies supplied by the caller, so the factory holds
 * no state of its own. Each method only calls one constructor and passes its arguments straight
 * through, in the same order. The ChannelMenuInteractor built by createInteractor is the type that
 * the three presenter and menu builders also take, so a caller normally builds it first and hands
 * the same instance on to them.
 */
package com.lorranix.ngtv.ui.channelmenu

import android.content.Context
import app.contract.MainNavigationView
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.contract.TimeshiftController
import app.feature.FeatureChecker
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.ui.CategoryChannelMenu
import com.lorranix.ngtv.mediateka.ui.ChannelMenuComplex
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter
import schedulers.SchedulerProvider

class ChannelMenuFactory {

    /**
     * Returns a CategoryChannelMenu typed as ChannelMenuPresenter. The ten arguments are passed by
     * position, so their order has to match that constructor's parameter order.
     */
    fun createChannelMenu(
        channelMenuInteractor: ChannelMenuInteractor,
        parentalControlManager: ParentalControlManager,
        settingsInteractor: SettingsInteractor,
        schedulerProvider: SchedulerProvider,
        appAnalytics: AppAnalytics,
        featuresManager: FeatureChecker,
        resourceProvider: ResourceProvider,
        appStorage: AppPreferences,
        mediatekaInteractor: MediatekaController,
        dialogManager: MediatekaDialogManager2,
    ): ChannelMenuPresenter {
        return CategoryChannelMenu(
            channelMenuInteractor,
            parentalControlManager,
            settingsInteractor,
            schedulerProvider,
            appAnalytics,
            featuresManager,
            resourceProvider,
            appStorage,
            mediatekaInteractor,
            dialogManager
        )
    }

    /**
     * Joins an already built channel menu with the mediateka and renvoria presenters into one
     * navigation view. It creates none of them itself.
     */
    fun createComplexMenu(
        channelMenu: ChannelMenuPresenter,
        mediatekaMenu: MediatekaPresenter,
        renvoriaPresenter: RenvoriaPresenter,
        channelMenuInteractor: ChannelMenuInteractor,
        context: Context
    ): MainNavigationView =
        ChannelMenuComplex(channelMenu, mediatekaMenu, renvoriaPresenter, channelMenuInteractor, context)

    /**
     * Builds the portrait-layout presenter. It receives only the first five dependencies of
     * createChannelMenu and none of the preferences, feature, resource or mediateka ones.
     */
    fun createPortraitMenuPresenter(
        channelMenuInteractor: ChannelMenuInteractor,
        parentalControlManager: ParentalControlManager,
        settingsInteractor: SettingsInteractor,
        schedulerProvider: SchedulerProvider,
        appAnalytics: AppAnalytics
    ): PortraitMenuPresenter =
        PortraitMenuPresenter(
            channelMenuInteractor,
            parentalControlManager,
            settingsInteractor,
            schedulerProvider,
            appAnalytics
        )


    /**
     * Joins the playlist, program, timeshift and catch-up sources into the interactor that the
     * menu presenters share. The arguments are passed by position in this order.
     */
    fun createInteractor(
        channelsInteractor: PlaylistPresenter,
        epgInteractor: ProgramLoader,
        timeshiftInteractor: TimeshiftController,
        catchUpManager: CatchUpManager,
        epgHolder: EpgHolder,
        schedulerProvider: SchedulerProvider,
        appAnalytics: AppAnalytics
    ): ChannelMenuInteractor =
        ChannelMenuInteractor(
            channelsInteractor,
            epgInteractor,
            timeshiftInteractor,
            catchUpManager,
            epgHolder,
            schedulerProvider,
            appAnalytics
        )
}
