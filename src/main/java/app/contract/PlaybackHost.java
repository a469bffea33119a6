package app.contract;

/**
 * Exposes the playback source and whether playback can begin yet.
 */
public interface PlaybackHost {
    gc.a_2 getPlaybackSource();

    boolean isPlaybackReady();
}
