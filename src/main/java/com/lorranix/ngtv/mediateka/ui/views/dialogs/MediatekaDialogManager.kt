/*
 * Adapts a PlayerScreen to the MediatekaDialogManager2 contract used by the media library. The
 * positive action is the screen's playback state; the negative action is the timeshift state or,
 * in B2C mode, a Completable that shows a confirmation dialog and completes on OK or fails with
 * CanceledThrowable on cancel. showError turns a failure into a message, icon and buttons and
 * passes them to showInformationDialog, which hands a DialogBundle to the screen.
 */
package com.lorranix.ngtv.mediateka.ui.views.dialogs

import android.content.Context
import android.content.Intent
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import app.contract.PlayerScreen
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import tv.hls.omegatv.box.R

internal class MediatekaDialogManager(
    private val context: Context,
    private val dialogManager: PlayerScreen,
    private val authConfig: AuthConfig
) : MediatekaDialogManager2 {

    override fun getPositiveAction(): Completable {
        return dialogManager.getPlaybackState()
    }

    override fun getNegativeAction(): Completable {
        // In B2C mode, leaving waits for the user's answer in showRenvoriaToTvConfirm.
        val negativeAction = if (authConfig.isOmegaB2C) {
            // Completable.create is lazy, so the dialog appears only when the result is
            // subscribed, and again on every subscription.
            Completable.create { emitter -> showRenvoriaToTvConfirm(emitter) }
        } else {
            dialogManager.getTimeshiftState()
        }
        return negativeAction
    }

    override fun dismiss() {
        dialogManager.release()
    }

    override fun showError(
        error: Throwable,
        firstButton: Pair<String, () -> Unit>?,
        secondButton: Pair<String, () -> Unit>?
    ) {
        val title = context.getString(R.string.dg_error_title)
        // Fallback for unmatched errors: the generic text plus the exception's class and message,
        // so IllegalStateException("boom") adds "IllegalStateException(boom)".
        var msg = context.getString(R.string.msg_error_load_mediateka) +
                "\n${error.javaClass.simpleName}(${error.message})"
        var icon: Int? = R.drawable.ic_error_404
        var button1 = firstButton
        var button2 = secondButton
        // UnknownHostException and SocketTimeoutException are both IOException subclasses; the
        // first has its own branch ahead of the IOException one and gets the connection-check
        // text, while a timeout lands in the server branch.
        when (error) {
            is UnknownHostException -> {
                msg = context.getString(R.string.error_check_internet_connection)
                icon = R.drawable.ic_error_check_internet_connection
            }
            is HttpForbiddenException -> {
                msg = context.getString(R.string.error_check_internet_connection)
                icon = R.drawable.ic_error_404
                button2 = null
                val reauthText = context.getString(R.string.reauth)
                // Forbidden responses drop the second button and replace the first with a
                // reauthorization action.
                button1 = reauthText to { startAuthActivity() }
            }
            is SocketTimeoutException, is IOException, is HttpException -> {
                msg = context.getString(R.string.error_cant_connect_to_the_server)
                icon = R.drawable.ic_error_check_internet_connection
            }
        }
        // secondButton is passed as the positive button and firstButton, or the reauth action, as
        // the negative one.
        showInformationDialog(title, msg, icon, button2, button1)
    }

    fun startAuthActivity() {
        context.startActivity(Intent(context, AuthActivity::class.java).apply {
            // Android requires this flag when an activity is started from a Context that is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun showInformationDialog(
        title: String, msg: String, resIdIcon: Int?,
        buttonPositive: Pair<String, () -> Unit>?,
        buttonNegative: Pair<String, () -> Unit>?,
    ) {
        if (authConfig.isOmegaB2C) {
            dialogManager.showDialog(
                DialogBundle(
                    msg = msg,
                    positiveButton = buttonPositive,
                    negativeButton = buttonNegative,
                    type = DialogType.INFORMATION,
                )
            )
        } else {
            dialogManager.showDialog(
                DialogBundle(
                    msg = msg,
                    positiveButton = buttonPositive,
                    negativeButton = buttonNegative,
                    type = DialogType.INFORMATION,
                )
            )
        }
    }

    private fun showRenvoriaToTvConfirm(emitter: CompletableEmitter) {
        dialogManager.showDialog(
            DialogBundle(
                msg = context.getString(R.string.exit_from_renvoria_to_tv_confirm),
                positiveButton = context.getString(R.string.ok) to { emitter.onComplete() },
                negativeButton = context.getString(R.string.cancel) to { emitter.onError(CanceledThrowable()) },
                type = DialogType.INFORMATION
            )
        )
    }


    inner class CanceledThrowable : Throwable("Request on allowing some action was cancelled")
}
