package com.lorranix.ngtv.ui.screen;

import com.lorranix.ngtv.domain.epg.EpgHolder;
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;

import app.contract.TimeshiftController;
import app.platform.NetworkChecker;
import app.scheduler.SchedulerProvider;
import audio.track.AudioTrackController;
import video.track.EpgInteractor2;

/**
 * Supplies the PlaybackController through ScreenModule.createPlaybackController, from eight
 * dependencies held by this factory.
 */
public final class ScreenModule_ProvidePlaybackControllerFactory implements ec.c_2<PlaybackController> {
  private final ScreenModule module;

  private final wc.a_2<SchedulerProvider> schedulerProvider;

  private final wc.a_2<EpgHolder> epgHolder;

  private final wc.a_2<TimeshiftController> timeshiftController;

  private final wc.a_2<NetworkChecker> networkChecker;

  private final wc.a_2<AudioTrackController> audioTrackController;

  private final wc.a_2<EpgInteractor2> epgInteractor;

  private final wc.a_2<RenvoriaSerialController> renvoriaSerialController;

  private final wc.a_2<FilmOnTvController> filmOnTvController;

  public ScreenModule_ProvidePlaybackControllerFactory(ScreenModule module,
      wc.a_2<SchedulerProvider> schedulerProvider, wc.a_2<EpgHolder> epgHolder,
      wc.a_2<TimeshiftController> timeshiftController, wc.a_2<NetworkChecker> networkChecker,
      wc.a_2<AudioTrackController> audioTrackController,
      wc.a_2<EpgInteractor2> epgInteractor,
      wc.a_2<RenvoriaSerialController> renvoriaSerialController,
      wc.a_2<FilmOnTvController> filmOnTvController) {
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

  public static ScreenModule_ProvidePlaybackControllerFactory create(final ScreenModule module,
      wc.a_2<SchedulerProvider> schedulerProvider, wc.a_2<EpgHolder> epgHolder,
      wc.a_2<TimeshiftController> timeshiftController, wc.a_2<NetworkChecker> networkChecker,
      wc.a_2<AudioTrackController> audioTrackController,
      wc.a_2<EpgInteractor2> epgInteractor,
      wc.a_2<RenvoriaSerialController> renvoriaSerialController,
      wc.a_2<FilmOnTvController> filmOnTvController) {
    return new ScreenModule_ProvidePlaybackControllerFactory(module, schedulerProvider, epgHolder, timeshiftController, networkChecker, audioTrackController, epgInteractor, renvoriaSerialController, filmOnTvController);
  }

  /**
   * The arguments go to createPlaybackController in the same order as the parameters here. A
   * change in that method's signature must be mirrored both here and in get().
   */
  public static PlaybackController providePlaybackController(final ScreenModule instance,
      final SchedulerProvider schedulerProvider, final EpgHolder epgHolder,
      final TimeshiftController timeshiftController, final NetworkChecker networkChecker,
      final AudioTrackController audioTrackController, final EpgInteractor2 epgInteractor,
      final RenvoriaSerialController renvoriaSerialController, final FilmOnTvController filmOnTvController) {
    // The message states the rule: createPlaybackController must not return null, because this
    // method is not @Nullable.
    return ec.e_2.c(instance.createPlaybackController(schedulerProvider, epgHolder, timeshiftController, networkChecker, audioTrackController, epgInteractor, renvoriaSerialController, filmOnTvController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackController get() {
    // Each of the eight dependencies is read with get() on every call, in field order. This class
    // keeps no instance between calls.
    return providePlaybackController(module, schedulerProvider.get(), epgHolder.get(), timeshiftController.get(), networkChecker.get(), audioTrackController.get(), epgInteractor.get(), renvoriaSerialController.get(), filmOnTvController.get());
  }
}
