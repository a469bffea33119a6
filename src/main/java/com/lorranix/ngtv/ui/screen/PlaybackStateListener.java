package com.lorranix.ngtv.ui.screen;

/**
 * The state handler that ScreenView is injected with (ScreenModule.providePlaybackStateListener).
 */
public interface PlaybackStateListener extends ScreenStateHandler {
}
