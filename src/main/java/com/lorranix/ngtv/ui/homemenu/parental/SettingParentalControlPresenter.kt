/*
 * Validates a parental control password change for the settings screen and stores the new
 * password. On bind it subscribes to the stored password: a non-empty value is cached and the view
 * asks for the old password first, otherwise it goes straight to the new one. changePassword
 * checks the old password only when one is stored, then checks the new password and its
 * confirmation. It saves only if every check passed.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.ngtv.contracts.ParentalControl
import extensions.isNullOrEmpty
import tv.hls.omegatv.box.R

class SettingParentalControlPresenter(
        private val parentalControlManager: ParentalControl.ParentalControlManager,
        private val logger: LoggerManager) : SettingParentalControlPresenterBase() {

    /**
     * Cached from the subscription; while it is null or empty, no old password is asked for or
     * checked.
     */
    private var storedPassword: String? = null

    private fun observeStoredPassword() {
        val observable = parentalControlManager.observeCurrentPlaylist()
        addDisposable(observable.subscribe { password ->
            if (password != null && "" != password) {
                storedPassword = password
                view?.showOldPasswordInput()
            } else {
                view?.showNewPasswordInput()
            }
        })
    }

    override fun changePassword(oldPass: String, newPass: String, newPassConfirm: String) {
        val view = view
        if (view != null) {
            var valid = true
            if (!isNullOrEmpty(storedPassword)) {
                if (!isNullOrEmpty(oldPass)) {
                    if (!parentalControlManager.isPasswordCorrect(oldPass)) {
                        view.showOldPasswordError(R.string.error_invalid_old_password)
                        valid = false
                    }
                } else {
                    view.showOldPasswordError(R.string.error_enter_old_password)
                    valid = false
                }
            }
            // An old-password failure skips the rest: a wrong old PIN shows one error and the new
            // fields are not checked.
            if (valid) {
                if (isNullOrEmpty(newPass)) {
                    view.showNewPasswordError(R.string.error_enter_same_new_password)
                    valid = false
                } else {
                    if (isNullOrEmpty(newPassConfirm)) {
                        view.showConfirmPasswordError(R.string.error_confirm_new_password)
                        valid = false
                    } else if (newPass != newPassConfirm) {
                        view.showConfirmPasswordError(R.string.error_confirm_password)
                        logger.unlockWithPassword(newPass, newPassConfirm)
                        valid = false
                    }
                }
            }
            if (valid) {
                parentalControlManager.setPassword(newPass)
                view.onNewPasswordSaved()
                view.clearPasswordFields()
            }
        }
    }

    public override fun onBindView(view: SettingParentalControlView) {
        // Reset and resubscribe so a rebound view starts from fresh state and no earlier
        // subscription keeps updating it.
        storedPassword = null
        clearDisposables()
        observeStoredPassword()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        log("unbind()")
        clearDisposables()
        setView(null)
    }
}
