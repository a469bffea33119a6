/*
 * Turns a failed playlist download into a cached fallback or a typed domain error, returned as an
 * RxJava Single that the caller can subscribe to in place of the failed load. resolve picks
 * default or custom rules from sourceType, and tryCachedPlaylist supplies cachedPlaylist as the
 * fallback. The setters should run before resolve, because resolve reads both values when it
 * builds its result. Errors that are not NetworkUnavailableException are also sent to analytics
 * and the error reporter as a side effect.
 */
package com.lorranix.ngtv.domain.playlist

import app.contract.ActivityResultHandler
import app.logging.AppLogging
import app.platform.NetworkChecker
import com.lorranix.core.SourceType
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import com.lorranix.ngtv.domain.exceptions.IncorrectGeoIpException
import com.lorranix.ngtv.domain.exceptions.TvServiceUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.GeneralPlaylistDownloadException
import com.lorranix.ngtv.domain.playlist.exception.NetworkUnavailableException
import com.lorranix.ngtv.domain.playlist.exception.NoPermissionOnReadStorageException
import com.lorranix.ngtv.domain.playlist.exception.OpenPlaylistFileException
import io.reactivex.Single
import retrofit2.HttpException
import java.io.FileNotFoundException
import java.net.UnknownHostException

class DownloadPlaylistResolution(
    private val connectionChecker: NetworkChecker,
    private val permissionManager: ActivityResultHandler,
    private val sourcesConfig: SourcesConfig
) {

    /**
     * Null means there is no cache, so any cache attempt ends in GeneralPlaylistDownloadException.
     */
    private var cachedPlaylist: Single<List<ChannelItem>>? = null

    // 0 - default source, 1 - custom source
    private var sourceType: Int = 0

    fun setCachedPlaylist(playlist: Single<List<ChannelItem>>?) {
        cachedPlaylist = playlist
    }

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    /**
     * Values other than 0 or 1 get no cache attempt and no reporting; for example, 2 yields
     * GeneralPlaylistDownloadException tagged CUSTOM, because generalDownloadError treats every
     * non-zero value as custom.
     */
    fun resolve(e: Throwable): Single<List<ChannelItem>> = when (sourceType) {
        0 -> resolveDefault(e)
        1 -> resolveCustom(e)
        else -> generalDownloadError(e)
    }

    private fun resolveCustom(e: Throwable): Single<List<ChannelItem>> = when (e) {
        is FileNotFoundException -> if (permissionManager.isRequestPending) {
            tryCachedPlaylist(e).onErrorResumeNext(openFileError())
        } else {
            noStoragePermissionError()
        }
        else -> {
            // This subscribes at once only to report the error; resolveConnectionError returns an
            // already-failed Single, so only the error callback runs.
            resolveConnectionError(e).subscribe({}, ::reportDownloadError)
            // A failed cache attempt is classified again: offline or an UnknownHostException
            // becomes NetworkUnavailableException, and any other error passes through unchanged.
            tryCachedPlaylist(e).onErrorResumeNext { resolveConnectionError(it) }
        }
    }

    private fun resolveDefault(e: Throwable): Single<List<ChannelItem>> {
        // HTTP 403 and 422 return before the reporting step, so these responses are never logged.
        if (isHttp403(e) || isHttp422(e)) {
            return forbiddenError()
        }
        resolveConnectionError(e).subscribe({}, ::reportDownloadFailure)
        return when {
            isHttp403(e) -> forbiddenError()
            // Codes 544 and 402 are reported and then mapped to their own errors, with no cache
            // fallback.
            isHttp544(e) -> incorrectGeoIpError(e)
            isHttp402(e) -> Single.error(TvServiceUnavailableException())
            else -> {
                tryCachedPlaylist(e).onErrorResumeNext { resolveConnectionError(it) }
            }
        }
    }

    /**
     * For example, a 500 HttpException while online passes through unchanged, while being offline
     * or any UnknownHostException becomes NetworkUnavailableException.
     */
    private fun resolveConnectionError(e: Throwable): Single<List<ChannelItem>> = if (connectionChecker.isOnline() && e !is UnknownHostException) {
        Single.error(e)
    } else {
        networkUnavailableError()
    }

    private fun tryCachedPlaylist(exception: Throwable): Single<List<ChannelItem>> {
        if (!sourcesConfig.isPlaylistCacheEnabled()) {
            return generalDownloadError(exception)
        }

        // This runs when the returned Single is subscribed. An empty cached list counts as a miss
        // and wraps the original exception, while an error from the cached Single itself
        // propagates as it is.
        val cacheOrError = cachedPlaylist?.flatMap { list ->
            if (checkPlaylistEmpty(list)) {
                generalDownloadError(exception)
            } else {
                Single.just(list)
            }
        }
        return cacheOrError ?: generalDownloadError(exception)
    }

    private fun reportDownloadError(e: Throwable) {
        //Если ошибка загрузки вызвана отсутствием сети логировать не надо.
        if (e !is NetworkUnavailableException) {
            AppLogging.getAnalytics().trackPlaylistDownloadFailure(e)
            AppLogging.getErrorReporter().reportCustomPlaylistDownloadError(e)
        }
    }

    private fun reportDownloadFailure(e: Throwable) {
        //Если ошибка загрузки вызвана отсутствием сети логировать не надо.
        if (e !is NetworkUnavailableException) {
            AppLogging.getAnalytics().trackPlaylistDownloadFailure(e)
            AppLogging.getErrorReporter().reportDefaultPlaylistDownloadError(e)
        }
    }

    private fun isHttp403(throwable: Throwable) = throwable is HttpException && throwable.code() == 403

    private fun isHttp402(throwable: Throwable) = throwable is HttpException && throwable.code() == 402

    private fun isHttp422(throwable: Throwable) = throwable is HttpException && throwable.code() == 422

    private fun isHttp544(throwable: Throwable) = throwable is HttpException && throwable.code() == 544

    private fun checkPlaylistEmpty(channelItems: List<ChannelItem>) = channelItems.isEmpty()

    private fun forbiddenError(): Single<List<ChannelItem>> {
        return Single.error(HttpForbiddenException())
    }

    private fun networkUnavailableError(): Single<List<ChannelItem>> = Single.error(NetworkUnavailableException())

    private fun noStoragePermissionError(): Single<List<ChannelItem>> = Single.error(NoPermissionOnReadStorageException())

    private fun openFileError(): Single<List<ChannelItem>> = Single.error(OpenPlaylistFileException())

    private fun generalDownloadError(cause: Throwable?): Single<List<ChannelItem>> {
        // Only 0 maps to DEFAULT.
        val sourceConfig = if (sourceType == 0) SourceType.DEFAULT else SourceType.CUSTOM
        return Single.error(GeneralPlaylistDownloadException(cause, sourceConfig))
    }

    private fun incorrectGeoIpError(e: Throwable): Single<List<ChannelItem>> = Single.error(IncorrectGeoIpException(e))
}
