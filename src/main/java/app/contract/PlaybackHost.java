/*
 * Contract for a host that reports whether playback is ready and exposes its playback source as a
 * Completable.
 */
package app.contract;

import io.reactivex.Completable;

public interface PlaybackHost {
    Completable getPlaybackSource();

    boolean isPlaybackReady();
}
