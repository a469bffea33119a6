/*
 * Supplies the PlaybackController from eight dependencies by calling
 * ScreenModule.providePlaybackController. The constructor only stores providers, and nothing is
 * resolved until get(). get() reads every provider in declaration order and forwards the values to
 * the static helper. Two of the inputs, EpgInteractor2 and AudioTrackController, are types that
 * the EpgInteractor and PlaybackInteractor factories in this package build from a
 * ShortTrackNameProvider. The resulting controller is itself an input of the presenter factory.
 */
package com.lorranix.ngtv.ui.screen;

import com.lorranix.ngtv.domain.epg.EpgHolder;
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;

import app.contract.TimeshiftController;
import app.platform.NetworkChecker;
import schedulers.SchedulerProvider;
import audio.track.AudioTrackController;
import video.EpgInteractor2;

public final class ScreenModule_ProvidePlaybackControllerFactory implements dagger.internal.Factory<PlaybackController> {
  private final ScreenModule module;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<EpgHolder> epgHolder;

  private final javax.inject.Provider<TimeshiftController> timeshiftController;

  private final javax.inject.Provider<NetworkChecker> networkChecker;

  private final javax.inject.Provider<AudioTrackController> audioTrackController;

  /**
   * ScreenModule_ProvideEpgInteractorFactory produces this type through
   * provideVideoResolutionChangeManager.
   */
  private final javax.inject.Provider<EpgInteractor2> epgInteractor;

  private final javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController;

  private final javax.inject.Provider<FilmOnTvController> filmOnTvController;

  public ScreenModule_ProvidePlaybackControllerFactory(ScreenModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<EpgHolder> epgHolder,
      javax.inject.Provider<TimeshiftController> timeshiftController, javax.inject.Provider<NetworkChecker> networkChecker,
      javax.inject.Provider<AudioTrackController> audioTrackController,
      javax.inject.Provider<EpgInteractor2> epgInteractor,
      javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController,
      javax.inject.Provider<FilmOnTvController> filmOnTvController) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.epgHolder = epgHolder;
    this.timeshiftController = timeshiftController;
    this.networkChecker = networkChecker;
    this.audioTrackController = audioTrackController;
    this.epgInteractor = epgInteractor;
    this.renvoriaSerialController = renvoriaSerialController;
    this.filmOnTvController = filmOnTvController;
  }

  /**
   * This static entry point only wraps the constructor. Its nine arguments must come in this
   * order, with the module first.
   */
  public static ScreenModule_ProvidePlaybackControllerFactory create(final ScreenModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<EpgHolder> epgHolder,
      javax.inject.Provider<TimeshiftController> timeshiftController, javax.inject.Provider<NetworkChecker> networkChecker,
      javax.inject.Provider<AudioTrackController> audioTrackController,
      javax.inject.Provider<EpgInteractor2> epgInteractor,
      javax.inject.Provider<RenvoriaSerialController> renvoriaSerialController,
      javax.inject.Provider<FilmOnTvController> filmOnTvController) {
    return new ScreenModule_ProvidePlaybackControllerFactory(module, schedulerProvider, epgHolder, timeshiftController, networkChecker, audioTrackController, epgInteractor, renvoriaSerialController, filmOnTvController);
  }

  /**
   * This calls the module with positional arguments, so the parameter order here must stay the
   * same as in ScreenModule.providePlaybackController. For example, epgInteractor is the sixth
   * value after the module, just before the serial and film controllers. A null result throws a
   * NullPointerException with the message below.
   */
  public static PlaybackController providePlaybackController(final ScreenModule instance,
      final SchedulerProvider schedulerProvider, final EpgHolder epgHolder,
      final TimeshiftController timeshiftController, final NetworkChecker networkChecker,
      final AudioTrackController audioTrackController, final EpgInteractor2 epgInteractor,
      final RenvoriaSerialController renvoriaSerialController, final FilmOnTvController filmOnTvController) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaybackController(schedulerProvider, epgHolder, timeshiftController, networkChecker, audioTrackController, epgInteractor, renvoriaSerialController, filmOnTvController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackController get() {
    // Java evaluates these arguments left to right, so all eight providers are resolved before the
    // module is called. If one of them throws, no controller is built.
    return providePlaybackController(module, schedulerProvider.get(), epgHolder.get(), timeshiftController.get(), networkChecker.get(), audioTrackController.get(), epgInteractor.get(), renvoriaSerialController.get(), filmOnTvController.get());
  }
}
