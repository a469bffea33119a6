/*
 * Contract for user preferences covering HD, subtitles, offline mode, Wi-Fi-only downloads,
 * parental lock, adult content, autoplay and program-guide display. Most are exposed as
 * Observable<Boolean> streams, only some have synchronous getters, and there are setters for all
 * but autoplay.
 */
package app.contract;

import io.reactivex.Observable;

public interface PreferenceStore {
    boolean isHdEnabled();

    void setHdEnabled(boolean enabled);

    void setSubtitles(boolean enabled);

    void setOfflineMode(boolean enabled);

    void setDownloadOnWifi(boolean enabled);

    boolean isParentalLock();

    boolean isOfflineMode();

    boolean isDownloadOnWifi();

    void setShowAdult(boolean showAdult);

    Observable<Boolean> observeAutoPlay();

    Observable<Boolean> observeHdEnabled();

    Observable<Boolean> observeSubtitles();

    Observable<Boolean> observeParentalLock();

    Observable<Boolean> observeShowAdult();

    void setParentalLock(boolean parentalLock);

    void setShowEpg(boolean enabled);

    Observable<Boolean> observeShowEpg();
}
