/*
 * Dagger module that builds the screen's playback and presentation objects. A localized short
 * track name provider feeds both AudioTrackController and EpgInteractor2. Those two, together with
 * the EPG, timeshift, network and series and film controllers, go into PlaybackController, which
 * then joins the other services in the screen presenter. ChannelSource is created from the network
 * checker and resources, and it also supplies the PlaybackStateBinder and PlaybackStateListener
 * bindings. No provider here has a scope annotation, so Dagger runs a provider each time its type
 * is requested.
 */
package com.lorranix.ngtv.ui.screen

import android.content.Context
import audio.track.AudioTrackController
import audio.track.LocalizedTrackNameProvider
import audio.track.ShortTrackNameProvider
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController
import com.lorranix.ngtv.mediateka.FilmOnTvController
import com.lorranix.ngtv.ui.screen.playback.PlaybackController
import app.contract.PlaylistPresenter
import app.contract.PreferenceStore
import app.contract.TimeshiftController
import dagger.Module
import dagger.Provides
import app.platform.NetworkChecker
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider
import app.channel.ChannelSource
import app.playback.TvSessionTracker
import video.EpgInteractor2

@Module
open class ScreenModule {

    @Provides
    fun provideAudioChangeManager(
        trackNameProvider: ShortTrackNameProvider
    ): AudioTrackController {
        return AudioTrackController(trackNameProvider)
    }

    /**
     * Binds the ShortTrackNameProvider interface to LocalizedTrackNameProvider, which reads names
     * from the context's resources; AudioTrackController and EpgInteractor2 both receive it.
     */
    @Provides
    fun provideTrackNameProvider(
        context: Context,
    ): ShortTrackNameProvider {
        return LocalizedTrackNameProvider(context.resources)
    }

    /**
     * Arguments are passed by position, so their order must match PlaybackController's
     * constructor; EpgInteractor2 arrives here under the parameter name
     * videoResolutionChangeManager.
     */
    @Provides
    fun providePlaybackController(
        schedulerProvider: SchedulerProvider,
        epgHolder: EpgHolder,
        timeshiftInteractor: TimeshiftController,
        connectionChecker: NetworkChecker,
        audioChangeManager: AudioTrackController,
        videoResolutionChangeManager: EpgInteractor2,
        renvoriaSerialController: RenvoriaSerialController,
        filmOnTvController: FilmOnTvController,
    ): PlaybackController {
        return PlaybackController(
            schedulerProvider,
            epgHolder,
            timeshiftInteractor,
            connectionChecker,
            audioChangeManager,
            videoResolutionChangeManager,
            renvoriaSerialController,
            filmOnTvController,
        )
    }

    @Provides
    fun providePlaybackStatePresenter(
        connectionChecker: NetworkChecker,
        resourceProvider: ResourceProvider
    ): ChannelSource {
        return ChannelSource(connectionChecker, resourceProvider)
    }

    /**
     * This is the only open provider, so a subclass of this open module can return a different
     * ScreenContract.Presenter while keeping the other bindings. Arguments go by position, and the
     * last two are passed in the reverse of this method's parameter order to match
     * ScreenPresenter's constructor.
     */
    @Provides
    open fun provideScreenPresenter(
        channelsInteractor: PlaylistPresenter,
        timeshiftInteractor: TimeshiftController,
        catchUpManager: CatchUpManager,
        epgHolder: EpgHolder,
        schedulerProvider: SchedulerProvider,
        parentalControlManager: ParentalControlManager,
        sharedPrefManager: PreferenceStore,
        sessionManager: SessionManager,
        authConfig: AuthConfig,
        deviceConfig: DeviceConfigHolder,
        appAnalytics: AppAnalytics,
        playbackController: PlaybackController,
        renvoriaInteractor: RenvoriaInteractor,
        renvoriaSerialController: RenvoriaSerialController,
        appStorage: AppPreferences,
        filmOnTvController: FilmOnTvController,
    ): ScreenContract.Presenter {
        return ScreenPresenter(
            channelsInteractor,
            timeshiftInteractor,
            catchUpManager,
            epgHolder,
            schedulerProvider,
            parentalControlManager,
            sharedPrefManager,
            sessionManager,
            authConfig,
            deviceConfig,
            appAnalytics,
            playbackController,
            renvoriaInteractor,
            renvoriaSerialController,
            filmOnTvController,
            appStorage
        )
    }

    @Provides
    fun provideAnalyticsTracker(
        appAnalytics: AppAnalytics
    ): TvSessionTracker {
        return TvSessionTracker(appAnalytics)
    }

    @Provides
    fun provideVideoResolutionChangeManager(trackNameProvider: ShortTrackNameProvider): EpgInteractor2 {
        return EpgInteractor2(trackNameProvider)
    }

    /**
     * Exposes ChannelSource as PlaybackStateBinder, which requires ChannelSource to implement that
     * interface; because its provider is unscoped, this binding and the listener binding below
     * each get their own instance.
     */
    @Provides
    fun providePlaybackStateView(playbackStatePresenter: ChannelSource): PlaybackStateBinder {
        return playbackStatePresenter
    }

    @Provides
    fun providePlaybackStateListener(playbackStatePresenter: ChannelSource): PlaybackStateListener {
        return playbackStatePresenter
    }
}
