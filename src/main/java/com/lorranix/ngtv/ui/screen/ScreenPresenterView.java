/*
 * Callbacks through which playback state reaches a stage-controlled view: a loading indicator,
 * pause, resume, completion, errors, text messages and a progress update in seconds.
 */
package com.lorranix.ngtv.ui.screen;

import app.player.StageController;

public interface ScreenPresenterView extends StageController {

    void setLoadingVisible(boolean visible);

    void onPlaybackPaused();

    void onPlaybackResumed();

    void onPlaybackCompleted();

    void updateProgress(long currentSec, long totalDurationSec, boolean canSeek);

    void showMessage(String message);

    void onPlaybackError();
}
