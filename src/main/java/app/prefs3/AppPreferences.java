/*
 * Stores app flags, a token, last-viewed channel and category data, playback states and license
 * JSON, and serves them to seven contract interfaces. Several interface methods share keys:
 * setShowAdult, isParentalLock and observeParentalLock all use start_after_boot_enabled, so a
 * value written by one method is read back by another with a different name. The paired
 * last-channel and last-category setters each write one key and remove its partner, so at most one
 * key of each pair is set.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lorranix.ngtv.data.models.playback.EntityKt;
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState;
import com.lorranix.omegatv.auth.domain.model.LicenseInfo;

import io.reactivex.Observable;

import java.util.Map;

import app.contract.FlagHolder;
import app.contract.PlaybackStateStore;
import app.contract.PreferenceStore;
import app.contract.TimeProvider;
import app.contract.TokenStore;
import app.contract.ToggleSettings;
import app.contract.ToggleView;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Single SharedPreferences-backed store behind several contract interfaces. Some values go through
 * Preference wrappers, which also back the observe methods. Others are read and written by key
 * directly. Every write uses apply(), which queues the change asynchronously, so it may not be on
 * disk when the call returns.
 */
public class AppPreferences implements TokenStore, ToggleView, PlaybackStateStore, PreferenceStore, ToggleSettings, FlagHolder, TimeProvider {
    /**
     * The Preference fields below wrap this same instance, so direct key reads and wrapper reads
     * see each other's writes.
     */
    private SharedPreferences prefs;

    private final Preference<Boolean> startAfterBoot;
    private final Preference<Boolean> fullScreen;
    private final Preference<Boolean> litePlayer;
    private final Preference<Boolean> debugLogger;
    private final Preference<Boolean> debugMode;
    private final Preference<Boolean> showCurrentProgram;
    private final Preference<String> parentPassword;
    private final Preference<String> lastCategoryName;
    private final Preference<Integer> lastCategoryId;
    private final Preference<String> lastWatchedUrl;
    private final Preference<Integer> lastWatchedId;
    private final Preference<Boolean> hasFavorite;
    private final Preference<Boolean> hasBlocked;
    private final Preference<String> licenceMsg;

    public AppPreferences(Context c) {
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Each wrapper's default is what get returns and what its observable emits while the key
        // is absent; direct reads of the same key pass their own defaults, such as null for
        // parent_password.
        RxSharedPreferences pf = RxSharedPreferences.create(prefs);
        startAfterBoot = pf.getBoolean("start_after_boot_enabled", false);
        fullScreen = pf.getBoolean("full_screen_enabled", false);
        litePlayer = pf.getBoolean("lite_player_enabled", false);
        debugLogger = pf.getBoolean("debug_logger_user_permission", true);
        debugMode = pf.getBoolean("debug_mode_enabled", false);
        showCurrentProgram = pf.getBoolean("show_current_program_enabled", true);
        parentPassword = pf.getString("parent_password", "");
        lastCategoryName = pf.getString("last_category_channel_name", "");
        lastCategoryId = pf.getInteger("last_category_channel_id", -1);
        lastWatchedUrl = pf.getString("last_watched_channel_url", "");
        lastWatchedId = pf.getInteger("last_watched_channel_id", -1);
        hasFavorite = pf.getBoolean("has_favorite", false);
        hasBlocked = pf.getBoolean("has_blocked", false);
        licenceMsg = pf.getString("licence_msg", "");
    }

    @Override
    public void setShowAdult(boolean show) {
        // Writes start_after_boot_enabled, the key read by isParentalLock and observeParentalLock;
        // setParentalLock writes fs instead.
        startAfterBoot.set(show);
    }

    @Override
    public Observable<Boolean> observeShowAdult() {
        // Emits debug_mode_enabled, the key setShowEpg writes, starting with its current value, or
        // false when unset.
        return debugMode.asObservable();
    }

    @Override
    public Map<Integer, PlaybackPersistState> getPersistedStates() {
        // An absent key gives null, not an empty map.
        String persistStates = prefs.getString("playback_persist_state_list", null);
        return persistStates != null ? PlaybackPersistState.Companion.fromPersistedList(persistStates) : null;
    }

    @Override
    public void setShowEpg(boolean show) {
        // Writes debug_mode_enabled, which observeShowAdult emits.
        debugMode.set(show);
    }

    @Override
    public Observable<Boolean> observeShowEpg() {
        // Emits lite_player_enabled, written by setHdEnabled.
        return litePlayer.asObservable();
    }

    @Override
    public void clearStates() {
        // Removes the name but stores -1 for the id instead of removing it, so getLastChannel
        // returns -1 either way.
        prefs.edit().remove("last_category_channel_name").putInt("last_category_channel_id", -1).apply();
    }

    @Override
    public void setSubtitles(boolean show) {
        // Writes show_current_program_enabled, emitted by observeHdEnabled.
        showCurrentProgram.set(show);
    }

    @Override
    public String getLastChannelId() {
        // Reads the URL key written by setLastUrl; null when it is unset or after setLastChannel
        // removed it.
        return prefs.getString("last_watched_channel_url", null);
    }

    @Override
    public void setLicense(LicenseInfo licence) {
        // Stored as Gson JSON under licence_msg, the key the licenceMsg wrapper reads.
        String licenceStr = new Gson().toJson(licence);
        prefs.edit().putString("licence_msg", licenceStr).apply();
    }

    @Override
    public Observable<Boolean> observeSubtitles() {
        // Emits full_screen_enabled, written by setDownloadOnWifi and read by isHdEnabled.
        return fullScreen.asObservable();
    }

    @Override
    public void setNotifications(boolean show) {
        // isNotifications reads soft_nav_bar with a default of true.
        prefs.edit().putBoolean("soft_nav_bar", show).apply();
    }

    @Override
    public boolean isEnabled() {
        return prefs.getBoolean("show_guide_enabled", true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("show_guide_enabled", enabled).apply();
    }

    @Override
    public void clearLicense() {
        // Clears the last watched channel: the URL is removed and the id is stored as -1.
        prefs.edit().remove("last_watched_channel_url").putInt("last_watched_channel_id", -1).apply();
    }

    @Override
    public Observable<Boolean> observeAutoPlay() {
        // Emits debug_logger_user_permission, default true, which setOfflineMode writes and
        // isOfflineMode reads.
        return debugLogger.asObservable();
    }

    @Override
    public boolean isParentalLock() {
        // Reads start_after_boot_enabled, written by setShowAdult.
        return startAfterBoot.get();
    }

    @Override
    public void setAutoPlay(boolean play) {
        // Writes first_launch; isAutoPlay reads it with a default of true.
        prefs.edit().putBoolean("first_launch", play).apply();
    }

    @Override
    public Observable<String> observeToken() {
        // Emits parent_password, the key getToken and setToken use; while the key is absent this
        // emits an empty string where getToken returns null.
        return parentPassword.asObservable();
    }

    public int getAppVersion() {
        return prefs.getInt("app_version", 0);
    }

    public long getHomescreenChannelId() {
        // -1 when no channel id has been stored.
        return prefs.getLong("homescreen_channel_id", -1L);
    }

    public void setAppVersion(int appVersion) {
        prefs.edit().putInt("app_version", appVersion).apply();
    }

    public void setHomescreenChannelId(long channelId) {
        prefs.edit().putLong("homescreen_channel_id", channelId).apply();
    }

    public void setHomescreenProgramsId(long channelId) {
        prefs.edit().putLong("homescreen_programs_id", channelId).apply();
    }

    @Override
    public int getLastPosition() {
        return prefs.getInt("last_watched_channel_id", -1);
    }

    @Override
    public int getLastChannel() {
        return prefs.getInt("last_category_channel_id", -1);
    }

    @Override
    public long currentTimeMillis() {
        // Returns the value stored by setHomescreenProgramsId, or -1 when none is stored.
        return prefs.getLong("homescreen_programs_id", -1L);
    }

    @Override
    public void setLastChannel(int lastChannel) {
        // Writing the id removes the URL. Example: setLastUrl(u) then setLastChannel(5) leaves
        // getLastChannelId null and getLastPosition 5.
        prefs.edit().putInt("last_watched_channel_id", lastChannel).remove("last_watched_channel_url").apply();
    }

    @Override
    public boolean isDownloadOnWifi() {
        // fs is written by setParentalLock.
        return prefs.getBoolean("fs", false);
    }

    @Override
    public void setOfflineMode(boolean isOffline) {
        prefs.edit().putBoolean("debug_logger_user_permission", isOffline).apply();
    }

    @Override
    public Observable<Boolean> observeHdEnabled() {
        return showCurrentProgram.asObservable();
    }

    @Override
    public boolean isOfflineMode() {
        // Reads through the wrapper, so an unset key gives true.
        return debugLogger.get();
    }

    @Override
    public String getToken() {
        // Same key as observeToken; null when absent.
        return prefs.getString("parent_password", null);
    }

    @Override
    public String getLastUrl() {
        // Reads the category-name key written by setLastChannelId.
        return prefs.getString("last_category_channel_name", null);
    }

    @Override
    public void setToken(String token) {
        prefs.edit().putString("parent_password", token).apply();
    }

    @Override
    public boolean isHdEnabled() {
        return prefs.getBoolean("full_screen_enabled", false);
    }

    @Override
    public void setPersistedStates(Map<Integer, PlaybackPersistState> persistedStates) {
        // A null map becomes a null string, and putString with null removes the key, so
        // getPersistedStates then returns null.
        String states = persistedStates != null ? EntityKt.toPersited(persistedStates) : null;
        prefs.edit().putString("playback_persist_state_list", states).apply();
    }

    @Override
    public Observable<Boolean> observeParentalLock() {
        return startAfterBoot.asObservable();
    }

    @Override
    public void setHdEnabled(boolean enabled) {
        // Writes lite_player_enabled, emitted by observeShowEpg; isHdEnabled reads
        // full_screen_enabled instead.
        prefs.edit().putBoolean("lite_player_enabled", enabled).apply();
    }

    @Override
    public boolean isChecked() {
        return prefs.getBoolean("permission_read_storage", false);
    }

    @Override
    public void setLastUrl(String lastUrl) {
        // Removes the id, so getLastPosition returns -1 after this.
        prefs.edit().putString("last_watched_channel_url", lastUrl).remove("last_watched_channel_id").apply();
    }

    @Override
    public void setChecked(boolean checked) {
        prefs.edit().putBoolean("permission_read_storage", checked).apply();
    }

    @Override
    public void setLastChannelId(String lastChannel) {
        // Category counterpart of setLastUrl: the name is stored and the category id removed.
        prefs.edit().putString("last_category_channel_name", lastChannel).remove("last_category_channel_id").apply();
    }

    @Override
    public void savePlaybackState(PlaybackPersistState persistState) {
        String state = persistState != null ? EntityKt.toPersited(persistState) : null;
        // A single state goes under playback_persist_state, a key separate from the map's; null
        // removes it.
        prefs.edit().putString("playback_persist_state", state).apply();
    }

    @Override
    public void setLastPosition(int lastPosition) {
        // Removes the category name, so getLastUrl returns null after this.
        prefs.edit().putInt("last_category_channel_id", lastPosition).remove("last_category_channel_name").apply();
    }

    @Override
    public void setParentalLock(boolean startAfterBoot) {
        // Writes fs, which isDownloadOnWifi reads.
        prefs.edit().putBoolean("fs", startAfterBoot).apply();
    }

    @Override
    public boolean isAutoPlay() {
        return prefs.getBoolean("first_launch", true);
    }

    @Override
    public boolean isNotifications() {
        return prefs.getBoolean("soft_nav_bar", true);
    }

    @Override
    public void setDownloadOnWifi(boolean autoPlay) {
        // Writes full_screen_enabled through the wrapper, so observeSubtitles emits the new value.
        fullScreen.set(autoPlay);
    }
}
