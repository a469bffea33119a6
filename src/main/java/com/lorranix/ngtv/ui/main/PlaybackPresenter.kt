/*
 * Connects the channel interactor's playlist-download state stream to the bound MainView and to
 * error dialogs. On bind it subscribes to observeDownloads, doing the work on the io scheduler and
 * handling results on the ui scheduler. Loading starts the view and shows the spinner. Idle hides
 * the spinner, closes the view and dismisses any dialog. Error shows the error state plus a dialog
 * chosen by exception type. Unbinding the current view disposes the subscriptions, removes the
 * session listener and releases both interactors. A cleared session is handed to the activity
 * router.
 */
package com.lorranix.ngtv.ui.main

import android.content.Intent
import com.lorranix.core.SessionExpiryChecker
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager.DownloadPlaylistState
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager.DownloadPlaylistState.Error
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager.DownloadPlaylistState.Idle
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager.DownloadPlaylistState.Loading
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException
import com.lorranix.ngtv.domain.playlist.exception.GeneralPlaylistDownloadException
import com.lorranix.ngtv.domain.playlist.exception.NetworkUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.NoPermissionOnReadStorageException
import com.lorranix.ngtv.domain.playlist.exception.OpenPlaylistFileException
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import extensions.disposeQuietly
import app.contract.PlayerScreen
import app.contract.PlaylistPresenter
import app.contract.ProgramLoader
import app.logging.AppLogging
import app.player.StageController
import preferences.PreferencesHelper
import app.platform.ResourceProvider
import router.ActivityRouter
import schedulers.SchedulerProvider
import app.provider.Session
import tv.hls.omegatv.box.R

class PlaybackPresenter(
        private val channelInteractor: PlaylistPresenter,
        private val epgInteractor: ProgramLoader,
        private val sourceInteractor: SourceContract.SourceCallbacks,
        private val schedulerProvider: SchedulerProvider,
        private val sessionMonitor: SessionExpiryChecker,
        private val sessionManager: SessionManager,
        private val activityRouter: ActivityRouter,
        private val preferencesHelper: PreferencesHelper,
        private val resourceProvider: ResourceProvider,
        private val dialogManager: PlayerScreen
) : PlaybackContract.Presenter() {

    companion object {
        private val TAG = PlaybackPresenter::class.java.simpleName
        /**
         * Intent extra key read by handleIntent.
         */
        private val EXTRA_FILE_PATH = "path_to_file"
    }

    /**
     * Only assigned when the incoming intent carries SourceContract.EXTRA_SOURCE.
     */
    private var filePath: String? = null
    /**
     * Disposed and nulled in unbindView.
     */
    private var playlistSubscription: io.reactivex.disposables.Disposable? = null

    override fun start() {
        view?.start()
    }

    /**
     * Both interactors are released first and a session listener is registered. The user id, or
     * null when no session exists, goes to logging. Only if the session has not expired is the
     * channel selection cleared and the EPG loader restarted.
     */
    override fun release() {
        channelInteractor.release()
        epgInteractor.release()

        sessionManager.addListener(sessionListener)
        val sessionInfo = sessionManager.getSession()
        AppLogging.setUserIdentifier(sessionInfo?.userId)
        log("release [ChannelInteractor, EpgInteractor]")
        // When the session is expired the method returns here, leaving the channel selection
        // untouched and the EPG loader released.
        val expired = sessionMonitor.expireSessionIfNeeded()
        if (expired) {
            log("triggerVerification")
            return
        }
        channelInteractor.clearSelection()
        epgInteractor.start()
        log("initialize [ChannelInteractor, EpgInteractor]")
    }

    /**
     * Requires non-null extras containing EXTRA_SOURCE. Otherwise filePath keeps its previous
     * value. If the path extra itself is absent, getStringExtra gives null.
     */
    override fun handleIntent(intent: Intent) {
        if (intent.extras != null && intent.extras!!.containsKey(SourceContract.EXTRA_SOURCE))
            filePath = intent.getStringExtra(EXTRA_FILE_PATH)
    }

    /**
     * Unbinding a view that is not the current one does nothing, so a stale view cannot tear down
     * the active binding.
     */
    override fun unbindView(view: MainView) {
        if (view == this.view) {
            clearDisposables()
            sessionManager.removeListener(sessionListener)
            channelInteractor.release()
            epgInteractor.release()
            playlistSubscription.disposeQuietly()
            playlistSubscription = null
            log("unBindView= [${view.hashCode()}]")
            setView(null)
        }
    }

    /**
     * Reports false while no view is bound; isReady follows the same rule.
     */
    override fun isActive(): Boolean = view?.isActive() ?: false

    override fun isReady(): Boolean = view?.isReady() ?: false

    override fun close() {
        view?.close()
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        throw UnsupportedOperationException()
    }

    /**
     * Existing disposables are cleared first, so rebinding does not leave two subscriptions
     * delivering the same states.
     */
    override fun onBindView(view: MainView) {
        clearDisposables()
        subscribeOnStateDownloadingPlaylist()
    }

    private fun subscribeOnStateDownloadingPlaylist() {
        // Callbacks run on the ui scheduler because they touch views. After an error the RxJava
        // stream terminates, so no more states arrive until the next bind.
        var subscription = channelInteractor.observeDownloads()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ state -> acceptState(state) }, { error -> acceptError(error) })

        // Registered so that clearDisposables in onBindView and unbindView cancels it.
        addDisposable(subscription)
    }

    private fun acceptState(state: DownloadPlaylistState) {
        when (state) {
            is Loading -> {
                // start() runs only when the view is inactive, so repeated Loading states just
                // keep the spinner showing.
                view?.apply {
                    if (!isActive()) {
                        start()
                    }
                    showContent()
                }

            }
            is Idle -> {
                view?.let {
                    it.showError()
                    it.close()
                }
                onDownloadFinished()
                dialogManager.hideDialog()
            }
            is Error -> {
                // An empty playlist is treated as finished before its dialog is shown; other
                // errors go straight to the dialog.
                if (state.throwable is EmptyPlaylistException) {
                    onDownloadFinished()
                }
                handleDownloadError(state.throwable, state.retryAction)
            }
        }
    }

    private fun onDownloadFinished() {
    }

    private fun acceptError(error: Throwable) {
        onDownloadFinished()
    }

    /**
     * Only the cleared event acts; setting or refreshing a session changes nothing here.
     */
    private val sessionListener = object : SessionManager.SessionListener {
        override fun onSessionSet(session: Session) {
        }

        override fun onSessionCleared(session: Session?) {
            activityRouter.handleSessionCleared()
        }

        override fun onSessionRefreshed(session: Session) {
        }
    }

    /**
     * Without a scheduler, the action runs synchronously on the calling thread. With no error
     * consumer, an exception from it goes to RxJava's global error handler.
     */
    private fun executeAction(action: io.reactivex.functions.Action) {
        io.reactivex.Completable.fromAction(action).subscribe()
    }

    /**
     * The view's spinner is hidden before any dialog. The first matching type wins, and any
     * unlisted throwable gets the general download message; for example,
     * NetworkUnavailableException shows the no-internet text with an Exit button.
     */
    private fun handleDownloadError(e: Throwable, action: io.reactivex.functions.Action?)  {
        view?.showError()

        when (e) {
            is IncorrectGeoIpException -> {
                showIncorrectIpError(e)
            }
            is NetworkUnavailableException -> {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.no_internet_connection))
            }
            is OpenPlaylistFileException -> {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.error_opening_file))
            }
            is GeneralPlaylistDownloadException -> {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.error_downloading_playlist))
            }
            is EmptyPlaylistException -> {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.error_view_playlist_is_empty))
            }
            is NoPermissionOnReadStorageException -> {
                // No dialog appears when the error carries no retry action.
                action?.let { showPermissionError(it) }
            }
            is TvServiceUnavailableException -> {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.service_unavailable_contact_to_provider))
            }
            else ->  {
                showErrorDialog(e, resourceProvider.getStringRes(R.string.error_downloading_playlist))
            }
        }
    }

    /**
     * The exception's ip value is formatted into the message, and the only button exits the app.
     */
    private fun showIncorrectIpError(e: IncorrectGeoIpException) {
        with(e.ip) {
            val msg = resourceProvider.getFormattedString(R.string.error_incorrect_ip, this).toString()

            val positiveAction = Pair<String, () -> Unit>(resourceProvider.getStringRes(R.string.exit)) {
                activityRouter.exitApp()
            }

            dialogManager.showDialog(DialogBundle(
                    msg = msg,
                    positiveButton = positiveAction,
                    type = DialogType.ERROR_PROGRESSBAR))
        }
    }

    private fun showErrorDialog(exception: Throwable, errMessage: String?) {
        with(exception) {
            // A null message becomes the literal text "null" through Kotlin's nullable toString.
            val msg = errMessage.toString()

            val positiveAction = Pair<String, () -> Unit>(resourceProvider.getStringRes(R.string.exit)) {
                activityRouter.exitApp()
            }

            dialogManager.showDialog(DialogBundle(
                    msg = msg,
                    positiveButton = positiveAction,
                    type = DialogType.ERROR_PROGRESSBAR))
        }
    }

    /**
     * Unlike the other dialogs, the positive button runs the supplied retry action instead of
     * exiting.
     */
    private fun showPermissionError(action: io.reactivex.functions.Action) {
        with(true) {
            val msg = resourceProvider.getStringRes(R.string.error_no_permission_for_read_file).toString()

            val positiveAction = Pair<String, () -> Unit>(resourceProvider.getStringRes(R.string.error_view_give_permission)) {
                executeAction(action)
            }

            dialogManager.showDialog(DialogBundle(
                    msg = msg,
                    positiveButton = positiveAction,
                    type = DialogType.ERROR_PROGRESSBAR))
        }
    }
}
