/*
 * Screen contract the parental control presenter drives: switching between the old and new
 * password steps, showing field errors by string resource, and reporting a saved password.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import androidx.annotation.StringRes
import app.view.ViewContext

interface SettingParentalControlView : ViewContext {

    fun showOldPasswordInput()
    fun showOldPasswordError(@StringRes messageRes: Int)
    fun showNewPasswordInput()
    fun showNewPasswordError(@StringRes messageRes: Int)
    fun showConfirmPasswordError(@StringRes messageRes: Int)
    fun clearPasswordFields()
    fun onNewPasswordSaved()
}
