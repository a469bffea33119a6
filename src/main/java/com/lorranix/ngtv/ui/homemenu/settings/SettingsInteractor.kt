/*
 * Presenter-facing contract with the same toggles, device token, app version and MAC address as
 * SettingsDataSource. It adds resetSettings, which has no data-source counterpart.
 * SettingsPresenter subscribes to each getter on the io scheduler and calls the setters directly.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import io.reactivex.Observable

interface SettingsInteractor {

    fun setStartChecked(checked: Boolean)

    fun getStartChecked(): Observable<Boolean>

    fun setGrandmaEnabled(enabled: Boolean)

    fun getGrandmaEnabled(): Observable<Boolean>

    fun setProgramChecked(checked: Boolean)

    fun getProgramChecked(): Observable<Boolean>

    fun setDebugMode(debug: Boolean)

    fun getDebugMode(): Observable<Boolean>

    fun setPlayerChecked(checked: Boolean)

    fun getPlayerChecked(): Observable<Boolean>

    fun setScreenChecked(blocked: Boolean)

    fun getScreenChecked(): Observable<Boolean>

    fun resetSettings()

    fun setUserPermission(permission: Boolean)

    fun getUserPermission(): Observable<Boolean>

    fun getDeviceToken(): String

    fun getAppVersion(): String

    fun getMacAddress(): String

}
