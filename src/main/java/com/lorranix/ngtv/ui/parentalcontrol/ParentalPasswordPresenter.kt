/*
 * Drives the parental password dialog. The type and key setters are called first; then attachView
 * subscribes to the manager's current-playlist stream, whose non-empty value is stored as the
 * expected password and triggers a prompt. verifyPassword checks an entry against that value and
 * grants access on a match, while detach drops the subscription and reports the request to the
 * manager as not granted. changePassword validates and stores a new password on its own path.
 */
package com.lorranix.ngtv.ui.parentalcontrol

import com.lorranix.ngtv.contracts.ParentalControl
import extensions.disposeQuietly
import io.reactivex.disposables.CompositeDisposable
import tv.hls.omegatv.box.R

class ParentalPasswordPresenter(private val parentalControlManager: ParentalControl.ParentalControlManager) : ParentalPasswordPresenterApi {

    private var view: ParentalPasswordView? = null
    private var password: String? = null
    private var disposables: CompositeDisposable? = null
    /**
     * Type and key stay null until their setters run; both are handed back to the manager on a
     * grant and on detach.
     */
    private var requestType: ParentalControl.ParentalControlManager.RequestType? = null
    private var requestKey: String? = null

    /**
     * A null request type, or one outside the four listed, falls back to the generic prompt text.
     */
    private fun resolvePromptResId(): Int {
        return requestType?.let {
            when (it) {
                ParentalControl.ParentalControlManager.RequestType.Unblock -> R.string.enter_parent_control_password_to_unblock_channel
                ParentalControl.ParentalControlManager.RequestType.Block -> R.string.enter_parent_control_password_to_block_channel
                ParentalControl.ParentalControlManager.RequestType.Play -> R.string.enter_parent_control_password_to_play_channel
                ParentalControl.ParentalControlManager.RequestType.ChangePlaylist -> R.string.enter_parent_control_password_to_change_playlist
                else -> R.string.enter_parent_control_password
            }
        } ?: R.string.enter_parent_control_password
    }

    private fun subscribeToInput() {
        disposables = CompositeDisposable().apply {
            add(parentalControlManager.observeCurrentPlaylist().subscribe { categoryName ->
                if (categoryName != null && categoryName != "") {
                    password = categoryName                    
                    view?.showPrompt(resolvePromptResId(), requestKey)
                } else {
                    view?.onEmptyInput()
                }
            })
        }
    }

    override fun changePassword(newPassword: String?, confirmPassword: String?) {
        // Checks run in order and stop at the first failure, so only one error is shown; for
        // example, a filled new password with an empty confirmation reports only the confirmation
        // error.
        var isSuccess = true

        if (newPassword.isNullOrEmpty()) {
            view?.showNewPasswordError(R.string.error_enter_same_new_password)
            isSuccess = false
        } else if (confirmPassword.isNullOrEmpty()) {
            view?.showValidationError(R.string.error_confirm_new_password)
            isSuccess = false
        } else if (newPassword != confirmPassword) {
            view?.showValidationError(R.string.error_confirm_password)
            isSuccess = false
        }

        if (isSuccess) {
            parentalControlManager.setPassword(newPassword)
            view?.onPasswordChanged()
            view?.hideProgress()
        }
    }

    override fun detach() {
        view = null
        disposables.disposeQuietly()
        disposables = null
        // Runs on every detach, even after verifyPassword has already granted access for the same
        // type and key.
        parentalControlManager.requestAccess(requestType, requestKey, false)
    }

    override fun attachView(parentalPasswordView: ParentalPasswordView) {
        view = parentalPasswordView
        subscribeToInput()
    }

    override fun verifyPassword(enteredPassword: String?) {
        if (enteredPassword.isNullOrEmpty()) {
            view?.showMessage(R.string.enter_parent_control_password)
        } else {
            // The stored value can still be null here if the stream has not emitted yet.
            if (parentalControlManager.checkPassword(enteredPassword, password)) {
                view?.hideProgress()
                parentalControlManager.requestAccess(requestType, requestKey, true)
                view?.close()
            } else {
                view?.showMessage(R.string.error_incorrect_password)
            }
        }
    }

    override fun setRequestType(requestType: ParentalControl.ParentalControlManager.RequestType) {
        this.requestType = requestType
    }

    override fun setRequestKey(requestKey: String?) {
        this.requestKey = requestKey
    }
}
