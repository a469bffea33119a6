package app.contract;

/**
 * User preferences. Some are read directly, some are observed as streams, and a few offer both.
 */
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

    gc.n_2<Boolean> observeAutoPlay();

    gc.n_2<Boolean> observeHdEnabled();

    gc.n_2<Boolean> observeSubtitles();

    gc.n_2<Boolean> observeParentalLock();

    gc.n_2<Boolean> observeShowAdult();

    void setParentalLock(boolean parentalLock);

    void setShowEpg(boolean enabled);

    gc.n_2<Boolean> observeShowEpg();
}
