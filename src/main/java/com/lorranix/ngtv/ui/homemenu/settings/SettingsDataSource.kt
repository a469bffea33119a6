/*
 * Storage contract for the settings screen's toggles. Each Boolean setting has a setter and a
 * getter that returns an Observable. The device token, app version and MAC address come back at
 * once as plain strings, with no stream to observe.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import io.reactivex.Observable

interface SettingsDataSource {

    fun setStartChecked(checked: Boolean)

    fun getStartChecked(): Observable<Boolean>

    fun setProgramChecked(checked: Boolean)

    fun getProgramChecked(): Observable<Boolean>

    fun setPlayerChecked(checked: Boolean)

    fun getPlayerChecked(): Observable<Boolean>

    fun setGrandmaEnabled(enabled: Boolean)

    fun getGrandmaEnabled(): Observable<Boolean>

    fun setDebugMode(debug: Boolean)

    fun getDebugMode(): Observable<Boolean>

    fun setScreenChecked(blocked: Boolean)

    fun getScreenChecked(): Observable<Boolean>

    fun setUserPermission(permission: Boolean)

    fun getUserPermission(): Observable<Boolean>

    fun getDeviceToken(): String

    fun getAppVersion(): String

    fun getMacAddress(): String
}
