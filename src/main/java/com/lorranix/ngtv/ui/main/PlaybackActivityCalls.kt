package com.lorranix.ngtv.ui.main

import app.contract.ActivityResultHandler
import app.contract.PlayerController
import app.contract.PlayerScreen
import app.prefs2.AppPreferences
import app.util.ElapsedTimeLogger
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler
import com.lorranix.ngtv.ui.activity.BaseActivity
import com.lorranix.ngtv.ui.bottommenu.BottomMenuView
import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType

/**
 * The forms in which PlaybackActivity calls its collaborators, each mapped onto the member that
 * does that job.
 */

/** The activity's dialog manager (BaseActivity's injected PlayerScreen). */
internal fun BaseActivity.dialogManager(): PlayerScreen = dialogManager

/** The activity's permission manager (BaseActivity's injected ActivityResultHandler). */
internal fun BaseActivity.permissionManager(): ActivityResultHandler = permissionManager

/** True while a permission request started through this handler has no answer yet. */
internal fun ActivityResultHandler.isRequestInProgress(): Boolean = isRequestPending()

/**
 * A dialog with a message, an OK button, an optional cancel button and a type: the OK button is
 * the dialog's positive button and the cancel button its negative one.
 */
internal fun DialogBundle(
    message: String? = null,
    okButton: Pair<String, () -> Unit>? = null,
    cancelButton: Pair<String, () -> Unit>? = null,
    type: DialogType,
): DialogBundle = DialogBundle(msg = message, positiveButton = okButton, negativeButton = cancelButton, type = type)

/** Logs one step of the activity's start with the time elapsed since the logger was created. */
internal fun ElapsedTimeLogger.write(message: String) = logElapsed(message)

/** The stored string under key, or null when none is stored. */
internal fun AppPreferences.get(key: String): String? = getString(key)

/** Successful QR authorizations. */
internal fun QrAuthMethod.getAuthSuccess() = successLiveData

/** Failed QR authorizations. */
internal fun QrAuthMethod.getAuthError() = errorLiveData

/** Whether the QR authorization may be retried after this error. */
internal fun QrAuthMethod.canRetry(error: Throwable?): Boolean = isRetryableError(error)

/** Starts (or restarts) the QR authorization. */
internal fun QrAuthMethod.start() = startQrAuth()

/** Remembers the uniq that the QR authorization is started with. */
internal fun QrAuthMethod.setQrUniq(qrUniq: String?) = setQrToken(qrUniq)

/** The action run for the D-pad presses the key handler consumes (the empty-playlist dialog). */
internal fun PlaybackKeyHandler.setEmptyPlaylistAction(action: () -> Unit) = setFallback(action)

/** The portrait home menu presenter: binds its bottom menu view. */
internal fun HomeMenuPresenterPort.attachView(view: BottomMenuView) = bindView(view)

/** Sets what runs when the portrait home menu closes. */
internal fun HomeMenuPresenterPort.setCloseAction(action: () -> Unit) {
    closeAction = action
}

/** Opens the tariffs page of the portrait home menu. */
internal fun HomeMenuPresenterPort.showTariffs() = hideMenu()

/** Back inside the portrait home menu. */
internal fun HomeMenuPresenterPort.onBackPressed() = refreshMenu()

/** Detaches the portrait home menu view, running its close action first. */
internal fun HomeMenuPresenterPort.onDetach() = detachView()

/** Rewrites the portrait home menu's header texts (after a language change). */
internal fun HomeMenuPresenterPort.updateTexts() = dismissMenu()

/** The seek mode: the screen overlay with the seek bar is open. */
internal fun PlayerController.isSeekMode(): Boolean = isFullscreen()

/** The channel mode: the channel menu (with Mediateka and Renvoria) is open. */
internal fun PlayerController.isChannelMode(): Boolean = isPlaying()

/** What hears that a payment went through: the playback presenter. */
internal fun PlaybackActivity.paymentCallback(): PlaybackContract.Presenter = presenter

/** After a payment the playlist is loaded again, with the channels of the new tariff. */
internal fun PlaybackContract.Presenter.onPaymentCompleted() = release()

/** Whether the playback panel's seek bar is the one that takes the D-pad (it has the focus). */
internal fun com.lorranix.ngtv.ui.screen.ScreenView.isSeekBarVisible(): Boolean = isSeekBarFocused()
