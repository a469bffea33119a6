/*
 * Shows modal dialogs for a player screen through one tagged MessageFragment in the activity
 * stored by openSettings, and turns some dialog answers into RxJava Completables. Every show
 * method builds a DialogBundle and passes it to showDialog, which either creates the fragment or
 * hands the bundle to the fragment already showing, so one dialog is visible at a time. The
 * returned Completables share the single emitterDis field: subscribing replaces it, and button
 * callbacks read it only when pressed, so an answer goes to whichever Completable subscribed last.
 * openSettings must run before most show methods, and reset or a matching requestPermissions
 * detaches the activity again.
 */
package com.lorranix.ngtv.domain.helpers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.contract.PlayerScreen
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.VideoPlaylists
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogProgramInfo
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import io.reactivex.subjects.CompletableSubject
import tv.hls.omegatv.box.R

/**
 * Implements PlayerScreen by forwarding each screen request to one of the named dialog methods
 * below.
 */
class DialogManager(private val authConfig: AuthConfig) : PlayerScreen {

    /**
     * Error passed to the current emitter when the user picks the refusing button of a confirm
     * dialog, so a subscriber can tell a refusal from other failures by its type.
     */
    inner class CanceledThrowable : Throwable() {
        override val message: String
            get() = "Request on allowing some action was cancelled"
    }

    /**
     * Tag under which the dialog fragment is added; showDialog and release both find the fragment
     * only through this value.
     */
    private val fragmentTag = "MESSAGE"
    /**
     * Set by openSettings and cleared by reset; show methods dereference it with !! or cast it to
     * AppCompatActivity, so calling them while it is null throws.
     */
    private var activityContext: Context? = null
    /**
     * Checked by showStateDialog and showStoragePermissionDialog; it is true only between
     * openSettings and the next reset.
     */
    private var attached: Boolean = false

    // Receives the result of the dialog shown last; a no-op emitter until a dialog subscribes
    var emitterDis: CompletableEmitter = EmptyEmitter()

    /**
     * Fails the Completable at once without showing anything, for callers that find no activity
     * attached.
     */
    private fun errorNoContext(): Completable {
        val error = Exception("Don't have Context for showing dialog")
        return Completable.error(error)
    }

    fun showStateLoadingDialog(): Completable {
        val result = CompletableSubject.create()
        showDialog(
            DialogBundle(
                activityContext!!.resources.getString(R.string.dialog_msg_warning_reset_playlist),
                primaryButton = Pair(activityContext!!.getString(R.string.cancel)) {
                    // CompletableSubject keeps its terminal state, so a Cancel pressed before
                    // anyone subscribes is still seen by a later subscriber.
                    result.onComplete()
                },
                type = DialogType.INFORMATION_PROGRESSBAR
            )
        )
        // The dialog's button reports to this call's own result; the emitter handed to the block
        // still replaces emitterDis, and whichever terminates first ends the returned Completable.
        return result.ambWith(Completable.create { emitter ->
            emitterDis = emitter
        })
    }

    /**
     * OK completes and Cancel fails with CanceledThrowable, both through emitterDis as it stands
     * at the moment of the click, not as it was when the dialog was built.
     */
    fun showRenvoriaToTvConfirm(): Completable {
        showDialog(
            DialogBundle(
                activityContext!!.resources.getString(R.string.exit_from_renvoria_to_tv_confirm),
                primaryButton = Pair(activityContext!!.getString(R.string.ok)) {
                    emitterDis.onComplete()
                },
                secondaryButton = Pair(activityContext!!.getString(R.string.cancel)) {
                    emitterDis.onError(CanceledThrowable())
                },
                type = DialogType.INFORMATION
            )
        )
        // The dialog is already on screen before anyone subscribes; until subscription stores this
        // emitter, a click goes to the previous emitter or to the EmptyEmitter and is lost.
        return Completable.create { emitter ->
            emitterDis = emitter
        }
    }

    /**
     * Dismisses the tagged fragment if one exists; with no activity attached it returns without
     * doing anything.
     */
    override fun release() {
        val fm = ((activityContext ?: return) as AppCompatActivity).supportFragmentManager
        val fragment: Fragment? = fm.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            (fragment as DialogFragment).dismiss()
        }
    }

    override fun showDialog(dialogBundle: DialogBundle) {
        val fm = (activityContext as AppCompatActivity).supportFragmentManager
        val fragment: Fragment? = fm.findFragmentByTag(fragmentTag)
        // On the first call a new MessageFragment is shown under the tag, and its dismiss callback
        // calls release. Later calls that still find it replace its content through deliver
        // instead of stacking a second dialog.
        if (fragment == null) {
            MessageFragment
                .newInstance(dialogBundle, object : DialogListener {
                    override fun onDismiss() {
                        release()
                    }
                })
                .show(fm, fragmentTag)
        } else {
            (fragment as MessageFragment).deliver(dialogBundle)
        }
    }

    fun showContinueDialog(
        channelItem: ChannelItem,
        program: Program?,
        progress: Long,
        positive: () -> Unit,
        negative: () -> Unit
    ): Completable {
        // Channel name and logo come from the channel; the program fields stay null when program
        // is null, and progress is passed as given.
        val progrInfo = DialogProgramInfo(
            channelItem.name,
            channelItem.logo,
            program?.fullName,
            program?.startAtMillis,
            program?.stopAtMillis,
            program?.duration,
            progress
        )
        // These buttons run only the caller's callbacks and never touch emitterDis, so the
        // Completable returned here is not ended by them.
        showDialog(
            DialogBundle(
                message = "",
                type = DialogType.INFORMATION_CONTINUE,
                primaryButton = Pair(activityContext!!.getString(R.string.yes)) {
                    positive.invoke()
                },
                secondaryButton = Pair(activityContext!!.getString(R.string.no)) {
                    negative.invoke()
                },
                programInfo = progrInfo
            )
        )
        return Completable.create { emitter ->
            emitterDis = emitter
        }
    }

    fun showStateDialog() {
        // Shown only after openSettings; its Cancel button carries an empty action.
        if (attached) {
            showDialog(
                DialogBundle(
                    message = "Loading...",
                    primaryButton = Pair(activityContext!!.getString(R.string.cancel)) {},
                    type = DialogType.INFORMATION_PROGRESSBAR
                )
            )
        }
    }

    fun showFailQrAuthDialog(
        message: String?,
        primaryButton: Pair<String, Runnable>?,
        secondaryButton: Pair<String, Runnable>?
    ) {
        // Each Runnable becomes a function through a run reference; a null pair stays null in the
        // bundle for that button.
        showDialog(
            DialogBundle(
                type = DialogType.ERROR,
                message = message,
                primaryButton = primaryButton?.let { Pair(it.first, it.second::run) },
                secondaryButton = secondaryButton?.let { Pair(it.first, it.second::run) }
            )
        )
    }

    override fun playEpisode(
        playlists: VideoPlaylists,
        videoItem: VideoItem,
        season: Season,
        episode: Episode,
        progressMs: Long,
        durationSec: Long
    ): Completable {
        // Shows no dialog; subscribing only makes this emitter the target of the next button that
        // reports through emitterDis.
        return Completable.create { emitter ->
            emitterDis = emitter
        }
    }

    // The Renvoria detail's form of playEpisode, with season, episode and videoItem nullable (a
    // film has no season or episode). Like playEpisode it only stores the emitter for the answer.
    override fun showContinueDialog(
        playlists: VideoPlaylists,
        videoItem: VideoItem?,
        season: Season?,
        episode: Episode?,
        progressMs: Long,
        durationSec: Long
    ): Completable = Completable.create { emitter ->
        emitterDis = emitter
    }

    /**
     * Resets first so the flag and the context change together, then attaches the given context,
     * which showDialog later casts to AppCompatActivity.
     */
    override fun openSettings(context: Context) {
        reset()
        activityContext = context
        attached = true
    }

    /**
     * The message is read with a safe call, yet showDialog still needs an attached activity.
     */
    fun showSuccessQrAuthDialog(action: Pair<String, Runnable>?) {
        showDialog(
            DialogBundle(
                message = activityContext?.getString(R.string.success_qr_auth_msg),
                primaryButton = action?.let { Pair(it.first, it.second::run) },
                type = DialogType.INFORMATION
            )
        )
    }

    fun showErrorDialog(errorMessage: String) {
        showDialog(
            DialogBundle(
                errorMessage,
                primaryButton = Pair(activityContext!!.getString(R.string.cancel)) {},
                type = DialogType.ERROR
            )
        )
    }

    /**
     * Does nothing when no activity is attached. The program title and the formatted catch-up line
     * are joined by a newline and placed in the program-name slot of DialogProgramInfo, with every
     * time and progress value set to zero.
     */
    fun showMediatingTimeShiftUnavailable(program: Program, item: ChannelItem?, index: Int) {
        activityContext?.let { context ->
            val message = program.title + "\n" +
                context.getString(R.string.catch_up_unavailable2, program.timeRecord(context))
            showDialog(
                DialogBundle(
                    type = DialogType.TIMESHIFT_UNAVAILABLE,
                    primaryButton = Pair(activityContext!!.getString(R.string.cancel)) {},
                    programInfo = DialogProgramInfo(
                        item?.name,
                        item?.logo,
                        message,
                        0L,
                        0L,
                        0L,
                        0L
                    )
                )
            )
        }
    }

    /**
     * As in showContinueDialog, the buttons call the caller's lambdas directly and the returned
     * Completable only captures the emitter.
     */
    fun showMessageDialog(
        message: String,
        positive: () -> Unit,
        negative: () -> Unit
    ): Completable {
        showDialog(
            DialogBundle(
                message = message,
                type = DialogType.INFORMATION,
                primaryButton = Pair(activityContext!!.getString(R.string.ok)) {
                    positive.invoke()
                },
                secondaryButton = Pair(activityContext!!.getString(R.string.cancel)) {
                    negative.invoke()
                }
            )
        )
        return Completable.create { emitter ->
            emitterDis = emitter
        }
    }

    /**
     * Update completes emitterDis and Exit fails it with CanceledThrowable; the message is the
     * title string formatted with the app name.
     */
    fun showUpdateDialog(): Completable {
        showDialog(
            DialogBundle(
                activityContext!!.resources.getString(
                    R.string.dialog_update_app_critical_title,
                    activityContext!!.resources.getString(R.string.app_name)
                ),
                type = DialogType.INFORMATION,
                primaryButton = Pair(activityContext!!.getString(R.string.update)) {
                    emitterDis.onComplete()
                },
                secondaryButton = Pair(activityContext!!.getString(R.string.exit)) {
                    emitterDis.onError(CanceledThrowable())
                }
            )
        )

        return Completable.create { emitter ->
            emitterDis = emitter
        }
    }

    /**
     * Detaches only when the given context is the one attached, so a request from another context
     * leaves the current attachment in place.
     */
    override fun requestPermissions(context: Context) {
        if (context == activityContext) {
            reset()
        }
    }

    fun showStoragePermissionDialog(
        positive: () -> Unit,
        negative: () -> Unit
    ): Completable {
        // Without an attached activity no dialog is shown and the Completable fails at once
        // through errorNoContext.
        if (attached) {
            showDialog(
                DialogBundle(
                    activityContext!!.resources.getString(
                        R.string.permission_allow_storage_access_from_setting,
                        activityContext!!.resources.getString(R.string.app_name)
                    ),
                    type = DialogType.INFORMATION,
                    primaryButton = Pair(activityContext!!.getString(R.string.settings)) {
                        positive.invoke()
                    },
                    secondaryButton = Pair(activityContext!!.getString(R.string.cancel)) {
                        negative.invoke()
                    }
                )
            )

            return Completable.create { emitter ->
                emitterDis = emitter
            }
        }
        return errorNoContext()
    }

    /**
     * Clears only the attachment; emitterDis and any fragment already showing are left as they
     * are.
     */
    fun reset() {
        activityContext = null
        attached = false
    }

    // PlayerScreen names the dialogs by what the screen asks for; each goes to the dialog above
    // that answers it.
    override fun playProgram(
        channel: ChannelItem,
        program: Program,
        startTime: Long,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ): Completable = showContinueDialog(channel, program, startTime, onSuccess, onError)

    override fun hideDialog() = release()

    override fun showMessage(message: String) = showErrorDialog(message)

    override fun showConfirm(title: String, ok: () -> Unit, onApply: () -> Unit): Completable =
        showMessageDialog(title, ok, onApply)

    override fun showAction(action: Pair<String, Runnable>) = showSuccessQrAuthDialog(action)

    override fun showChoiceDialog(title: String, confirm: Pair<String, Runnable>, apply: Pair<String, Runnable>?) =
        showFailQrAuthDialog(title, confirm, apply)

    override fun showPermissionRequest(ok: () -> Unit, cancel: () -> Unit): Completable =
        showStoragePermissionDialog(ok, cancel)

    override fun showProgramDetails(program: Program, item: ChannelItem, offset: Int) =
        showMediatingTimeShiftUnavailable(program, item, offset)

    /**
     * Each state getter shows a dialog and returns its answer: getCurrentState the update prompt,
     * getPlaybackState the loading dialog with its amb result, getTimeshiftState the confirm for
     * leaving Renvoria for TV.
     */
    override fun getCurrentState(): Completable = showUpdateDialog()

    override fun getPlaybackState(): Completable = showStateLoadingDialog()

    override fun getTimeshiftState(): Completable = showRenvoriaToTvConfirm()

    /**
     * Initial value of emitterDis, so a button pressed before any subscription calls an object
     * that ignores it instead of throwing.
     */
    private class EmptyEmitter : CompletableEmitter {
        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
        }

        override fun setDisposable(d: Disposable?) {
        }

        override fun setCancellable(c: Cancellable?) {
        }

        // Nobody listens to this emitter, so it counts as disposed and refuses errors.
        override fun isDisposed(): Boolean = true

        override fun tryOnError(t: Throwable): Boolean = false
    }
}
