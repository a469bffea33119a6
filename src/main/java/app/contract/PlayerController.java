/*
 * Contract for controlling a player: play, pause, resume, stop, reset and release commands,
 * queries for buffering, mute, live, lock, scrubbing and playing state, control visibility,
 * fullscreen toggling, a forward seek, and restoring a saved quality array and position. Listeners
 * added through addListener receive onPlay and onStop callbacks.
 */
package app.contract;

public interface PlayerController {
    void restoreState(int[] quality, int position);

    boolean isBuffering();

    boolean isMuted();

    boolean isLive();

    boolean isPlaying();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void play();

    void pause();

    void stop();

    void release();

    boolean isLocked();

    boolean isScrubbing();

    void showControls();

    void hideControls();

    void resume();

    void seekForward();

    boolean isFullscreen();

    void toggleFullscreen();

    void reset();

    public interface PlayerListener {
        void onPlay();

        void onStop();
    }
}
