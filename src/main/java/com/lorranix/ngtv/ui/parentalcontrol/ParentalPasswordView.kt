/*
 * Callbacks the parental password presenter uses to show prompts, errors and results, and to close
 * the dialog.
 */
package com.lorranix.ngtv.ui.parentalcontrol

interface ParentalPasswordView {

    fun showMessage(resId: Int)
    fun onPasswordChanged()
    fun close()
    fun hideProgress()
    fun showNewPasswordError(resId: Int)
    fun showValidationError(resId: Int)
    fun showPrompt(resId: Int, requestKey: String?)
    fun onEmptyInput()
}
