/*
 * Implements SettingsInteractor by forwarding every setting read and write to a
 * SettingsDataSource. Boolean flags are read as Observables and written with plain setters. App
 * version, MAC address and device token are returned as Strings, and the last two have the IP-auth
 * marker removed. resetSettings() clears six flags through this class's own setters and then
 * raises a RESET_SETTINGS event.
 */
package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.domain.helpers.EventHelper;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import io.reactivex.Observable;

public class SettingsDelegate implements SettingsInteractor {

    /**
     * The only state in this class, and every method delegates to it, so persistence and change
     * notification depend entirely on the data source.
     */
    private final SettingsDataSource preferences;

    public SettingsDelegate(SettingsDataSource preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setGrandmaEnabled(boolean grandmaModeEnabled) {
        preferences.setGrandmaEnabled(grandmaModeEnabled);
    }

    @Override
    public Observable<Boolean> getUserPermission() {
        return preferences.getUserPermission();
    }

    @Override
    public void setScreenChecked(boolean screenChecked) {
        preferences.setScreenChecked(screenChecked);
    }

    @Override
    public Observable<Boolean> getScreenChecked() {
        return preferences.getScreenChecked();
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        preferences.setDebugMode(debugMode);
    }

    @Override
    public Observable<Boolean> getDebugMode() {
        return preferences.getDebugMode();
    }

    @Override
    public void setUserPermission(boolean permission) {
        preferences.setUserPermission(permission);
    }

    @Override
    public void setProgramChecked(boolean programChecked) {
        preferences.setProgramChecked(programChecked);
    }

    @Override
    public String getAppVersion() {
        return preferences.getAppVersion();
    }

    @Override
    public Observable<Boolean> getPlayerChecked() {
        return preferences.getPlayerChecked();
    }

    /**
     * String.replace removes every occurrence of the marker, not only a suffix. A stored value
     * "AB12AuthByIP" comes back as "AB12", and a value without the marker is returned unchanged.
     */
    @Override
    public String getMacAddress() {
        // Drop the IP-auth marker from the stored value
        return preferences.getMacAddress().replace("AuthByIP", "");
    }

    @Override
    public void setStartChecked(boolean isChecked) {
        preferences.setStartChecked(isChecked);
    }

    @Override
    public Observable<Boolean> getStartChecked() {
        return preferences.getStartChecked();
    }

    @Override
    public Observable<Boolean> getGrandmaEnabled() {
        return preferences.getGrandmaEnabled();
    }

    @Override
    public Observable<Boolean> getProgramChecked() {
        return preferences.getProgramChecked();
    }

    @Override
    public void setPlayerChecked(boolean checked) {
        preferences.setPlayerChecked(checked);
    }

    /**
     * Same marker stripping as getMacAddress, applied to the stored device token.
     */
    @Override
    public String getDeviceToken() {
        // Drop the IP-auth marker from the stored value
        return preferences.getDeviceToken().replace("AuthByIP", "");
    }

    /**
     * Grandma mode is not among the flags cleared here, so a reset leaves it as it was.
     */
    @Override
    public void resetSettings() {
        setStartChecked(false);
        setUserPermission(false);
        setProgramChecked(false);
        setPlayerChecked(false);
        setScreenChecked(false);
        setDebugMode(false);
        // Raised only after all six setters have been called. The event name is a literal string,
        // so listeners must match it exactly.
        EventHelper.handleEvent("RESET_SETTINGS");
    }
}
