package com.lorranix.ngtv.ui.parentalcontrol

import com.lorranix.ngtv.contracts.ParentalControl

/**
 * Presenter of the parental password dialog: checks an entered PIN, or sets a new one when none
 * exists yet, and tells its ParentalPasswordView the outcome.
 */
interface ParentalPasswordPresenterApi {

    fun attachView(parentalPasswordView: ParentalPasswordView)

    fun detach()

    /** Why the PIN is asked for (play, block, unblock, change playlist); picks the prompt text. */
    fun setRequestType(requestType: ParentalControl.ParentalControlManager.RequestType)

    /** The name shown in the prompt (a channel name), or null. */
    fun setRequestKey(requestKey: String?)

    fun verifyPassword(enteredPassword: String?)

    fun changePassword(newPassword: String?, confirmPassword: String?)
}
