/*
 * Reacts to failed EPG downloads. Every failure is tracked in analytics. An HttpForbiddenException
 * opens the forbidden screen. A GeneralEpgDownloadException schedules epgRepeatDownloadAction to
 * run again after 20 seconds and is sent to the error reporter, with the custom EPG and playlist
 * URLs attached when its source is custom. At most one retry waits at a time, and
 * cancelEpgDownload drops it.
 */
package com.lorranix.ngtv.domain.epg

import app.logging.AppLogging
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract.SourceManager
import com.lorranix.ngtv.domain.epg.exception.GeneralEpgDownloadException
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import com.lorranix.ngtv.domain.helpers.EventHelper
import extensions.disposeQuietly
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit
import router.ActivityRouter

class DownloadEpgManager(private val activityRouter: ActivityRouter, private val sourceManager: SourceManager) {

    companion object {
        private val TAG = DownloadEpgManager::class.java.simpleName
    }

    private var retryDisposable: Disposable? = null
    /**
     * Set this before a failure arrives. While it is null, scheduleEpgDownloadRetry schedules
     * nothing.
     */
    var epgRepeatDownloadAction: Action? = null

    private fun scheduleEpgDownloadRetry() {
        epgRepeatDownloadAction
                ?.also { action ->
                    retryDisposable.disposeQuietly()
                    // The previous timer is disposed first, so a new failure restarts the
                    // 20-second wait rather than stacking a second retry. The empty error handler
                    // drops anything the action throws.
                    retryDisposable = Observable.just(1)
                            .delay(20L, TimeUnit.SECONDS)
                            .flatMapCompletable { Completable.fromAction(action) }
                            .subscribe({}, {})
                }
    }

    fun handleDownloadError(t: Throwable) {
        AppLogging.getAnalytics().trackEpgDownloadFailure(t)

        // Any other throwable is only tracked in analytics, with no retry and no report.
        if (t is HttpForbiddenException) {
            activityRouter.showForbiddenScreen()
        } else if (t is GeneralEpgDownloadException) {
            scheduleEpgDownloadRetry()
            if (t.sourceType == SourceType.CUSTOM) {
                EventHelper.handleEvent("UPDATE_EPG_ERROR")
                AppLogging.setCustomKey("CUSTOM_EPG_URL", sourceManager.customEpgUrl)
                AppLogging.setCustomKey("CUSTOM_PLAYLIST_URL", sourceManager.customPlaylistUrl)
                // The wrapped cause is reported, not the wrapper exception itself.
                AppLogging.getErrorReporter().reportCustomEpgDownloadError(t.cause)
            } else {
                AppLogging.getErrorReporter().reportError(t.cause)
            }
        }
    }

    fun cancelEpgDownload() {
        retryDisposable.disposeQuietly()
        retryDisposable = null
    }
}
