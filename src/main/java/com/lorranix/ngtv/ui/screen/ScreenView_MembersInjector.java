/*
 * Fills ScreenView's injected fields through static methods, each of which assigns its argument
 * straight to a field of the given view. Those fields must therefore be visible within the
 * package. Several method names differ from the field they fill, so the field name, not the method
 * name, shows where a value goes.
 */
package com.lorranix.ngtv.ui.screen;

import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;

import app.contract.PlayerController;
import app.contract.PreferenceStore;
import app.playback.TvSessionTracker;
import app.prefs2.AppPreferences;

public final class ScreenView_MembersInjector {
  public static void injectAnalytics(final ScreenView instance, final AppAnalytics analytics) {
    // No null check is made, so passing null simply clears the field.
    instance.analytics = analytics;
  }

  public static void injectSettings(final ScreenView instance, final AppPreferences settings) {
    // The AppPreferences value is stored in screenHelper.
    instance.screenHelper = settings;
  }

  public static void injectMonitoring(final ScreenView instance,
      final MonitoringManager monitoringManager) {
    instance.monitoringManager = monitoringManager;
  }

  public static void injectPlaybackController(final ScreenView instance,
      final PlaybackController playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectChannelRepository(final ScreenView instance,
      final PlayerController playerController) {
    // The PlayerController is stored in viewportController.
    instance.viewportController = playerController;
  }

  public static void injectMediaListener(final ScreenView instance,
      final PlaybackStateListener stateHandler) {
    // Stored in screenStateHandler.
    instance.screenStateHandler = stateHandler;
  }

  public static void injectScreenListener(final ScreenView instance,
      final PlaybackStateBinder playbackStateBinder) {
    instance.playbackStateBinder = playbackStateBinder;
  }

  public static void injectPresenter(final ScreenView instance, final ScreenContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(final ScreenView instance, final PreferenceStore gestureHelper) {
    // The PreferenceStore is stored in gestureHelper.
    instance.gestureHelper = gestureHelper;
  }

  public static void injectTracker(final ScreenView instance, final TvSessionTracker playbackTracker) {
    instance.playbackTracker = playbackTracker;
  }
}
