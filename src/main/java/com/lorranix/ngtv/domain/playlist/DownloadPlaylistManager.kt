/*
 * Tracks the playlist download state and decides how download failures are handled. Callers push
 * Idle, Loading or Error into a publish subject that `getStateStream` exposes.
 * `handleErrorAndRetryIfNeeded` has the shape of an RxJava `retryWhen` handler: it delays
 * transient failures and passes the rest on. A missing read-storage permission yields an Error
 * whose action requests the permission and, once granted, runs the action registered with
 * `setRepeatDownloadAction`.
 */
package com.lorranix.ngtv.domain.playlist

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import com.lorranix.ngtv.domain.playlist.exception.EmptyPlaylistException
import com.lorranix.ngtv.domain.playlist.exception.GeneralPlaylistDownloadException
import com.lorranix.ngtv.domain.playlist.exception.NetworkUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.NoPermissionOnReadStorageException
import com.lorranix.ngtv.domain.playlist.exception.OpenPlaylistFileException
import app.contract.ActivityResultHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.logging.AppLogging
import org.reactivestreams.Publisher
import router.ActivityRouter

class DownloadPlaylistManager(
    private val activityRouter: ActivityRouter,
    private val permissionManager: ActivityResultHandler
) {

    /**
     * Registered by `setRepeatDownloadAction` and run by `retryDownload`; while it is null, a
     * granted permission leads to no retry.
     */
    private var repeatAction: Action? = null

    private val stateSubject: PublishSubject<DownloadPlaylistState> = PublishSubject.create()

    /**
     * This is the action attached to permission errors, so triggering it starts a permission
     * request rather than re-downloading directly.
     */
    private val repeatDownloadAction: Action = Action {
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        permissionManager.requestPermission(
            PERMISSION_REQUEST_CODE_READ_STORAGE_FOR_REPEAT_DOWNLOAD
        ) { permission, isGranted ->
            onPermissionResult(permission, isGranted)
        }
    }

    /**
     * A denied permission does nothing and emits no new state.
     */
    private fun onPermissionResult(permission: String?, isGranted: Boolean) {
        if (isGranted) {
            retryDownload()
        }
    }

    private fun createDelayedPlaceholder(): Flowable<Any> {
        // Emits a single item after 3 seconds; returned from the error handler, that item tells
        // the source to resubscribe.
        return Flowable.just(Any()).delay(PLAYLIST_RETRY_DELAY_SECONDS.toLong(), TimeUnit.SECONDS)
    }

    private fun retryDownload() {
        // Wraps the stored action in a Completable and subscribes immediately.
        repeatAction?.let { Completable.fromAction(it).subscribe() }
    }

    fun checkChannels(channelItems: List<ChannelItem>): Completable {
        // Records the channel count as a custom logging key before validating.
        AppLogging.setCustomKey("COUNT_CHANNEL", channelItems.size.toString())
        // A playlist holding only the default HLS entry counts as empty
        return if (channelItems.isEmpty()) {
            Completable.error(EmptyPlaylistException())
        } else if (channelItems.size == 1 && "default" == channelItems[0].name && "hls" == channelItems[0].type) {
            Completable.error(EmptyPlaylistException())
        } else {
            Completable.complete()
        }
    }

    fun getStateStream(): Flowable<DownloadPlaylistState> {
        return stateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    // Transient download errors are retried after a delay, all others are passed on
    fun handleErrorAndRetryIfNeeded(throwableFlowable: Flowable<Throwable>): Publisher<*> {
        // Each upstream error maps to a reply. The three transient types get a delayed
        // placeholder, which retries after 3 seconds with no cap on attempts.
        // HttpForbiddenException first opens the forbidden screen and then ends with the error.
        // Any other throwable ends the stream with that error.
        return throwableFlowable.flatMap { throwable ->
            when (throwable) {
                is NetworkUnavailableException -> {
                    createDelayedPlaceholder()
                }
                is GeneralPlaylistDownloadException -> {
                    createDelayedPlaceholder()
                }
                is OpenPlaylistFileException -> {
                    createDelayedPlaceholder()
                }
                is HttpForbiddenException -> {
                    activityRouter.showForbiddenScreen()
                    Flowable.error(throwable)
                }
                else -> {
                    Flowable.error(throwable)
                }
            }
        }
    }

    fun setIdle() {
        stateSubject.onNext(DownloadPlaylistState.Idle)
    }

    fun setRepeatDownloadAction(repeatDownloadPlaylistAction: Action) {
        repeatAction = repeatDownloadPlaylistAction
    }

    fun showError(throwable: Throwable) {
        // Only a read-storage permission error offers a retry; every other error is emitted with a
        // null retry action.
        val repeatAction = if (throwable is NoPermissionOnReadStorageException) {
            repeatDownloadAction
        } else {
            null
        }
        stateSubject.onNext(
            DownloadPlaylistState.Error(throwable, repeatAction)
        )
    }

    fun setLoading() {
        stateSubject.onNext(DownloadPlaylistState.Loading)
    }

    /**
     * These are the states seen through `getStateStream`. Error pairs the failure with the
     * optional action a UI can invoke to retry.
     */
    sealed class DownloadPlaylistState {
        object Idle : DownloadPlaylistState()
        object Loading : DownloadPlaylistState()
        data class Error(
            val throwable: Throwable,
            val retryAction: Action?
        ) : DownloadPlaylistState()

    }

    companion object {
        private const val PLAYLIST_RETRY_DELAY_SECONDS = 3
        /**
         * The request code passed to the permission handler, identifying the repeat-download
         * permission request.
         */
        private const val PERMISSION_REQUEST_CODE_READ_STORAGE_FOR_REPEAT_DOWNLOAD = 736
    }

}
