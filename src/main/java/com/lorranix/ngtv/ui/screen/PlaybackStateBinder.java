package com.lorranix.ngtv.ui.screen;

/**
 * Attaches the view that shows the playback state (loading, buffering, blocked, errors) and
 * detaches it when the screen goes away.
 */
public interface PlaybackStateBinder {

    void bind(ScreenPresenterView view);

    void unbind();
}
