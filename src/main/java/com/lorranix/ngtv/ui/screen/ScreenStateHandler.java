package com.lorranix.ngtv.ui.screen;

/**
 * What the screen asks of the playback state overlay while a channel starts, buffers or is
 * blocked.
 */
public interface ScreenStateHandler {

    /** A channel switch has started: the loading state is shown. */
    void showLoading();

    /** The player stalled to buffer. */
    void showBuffering();

    /** Buffering ended: the overlay goes away. */
    void hideBuffering();

    /** The channel is blocked by parental control. */
    void showLocked();

    /** Drops whatever state the overlay shows. */
    void clearState();
}
