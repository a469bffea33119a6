/*
 * Receives presenter output: each stored toggle's value, a speed-test result with its IP where a
 * null speed means failure, and error text that may be null.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import app.view.ViewContext

interface SettingsView : ViewContext {

    fun showStartChecked(checked: Boolean)

    fun showGrandmaEnabled(enabled: Boolean)

    fun showDebugMode(enabled: Boolean)

    fun showProgramChecked(checked: Boolean)

    fun showPlayerChecked(checked: Boolean)

    fun showScreenChecked(checked: Boolean)

    fun showSpeedResult(speedText: String?, ipText: String?)

    fun showUserPermission(permission: Boolean)

    fun showError(message: String?)

}
