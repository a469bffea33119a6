/*
 * Maps a failed EPG request to a Single that fails with a domain exception, picking the mapping by
 * errorMode. In default mode an HTTP 403 becomes HttpForbiddenException, and anything else becomes
 * a GeneralEpgDownloadException tagged DEFAULT. In custom mode every error becomes a
 * GeneralEpgDownloadException tagged CUSTOM, so a custom source never reaches the forbidden
 * screen.
 */
package com.lorranix.ngtv.domain.epg

import com.lorranix.core.SourceType
import com.lorranix.ngtv.domain.epg.exception.GeneralEpgDownloadException
import com.lorranix.ngtv.domain.exceptions.HttpForbiddenException
import io.reactivex.Single
import retrofit2.HttpException

class EpgErrorMapper<T> {

    companion object {
        const val DEFAULT_MODE = 0
        const val CUSTOM_MODE = 1
    }

    var errorMode = DEFAULT_MODE

    /**
     * Only CUSTOM_MODE selects the custom mapping. Any other value, for example 2, falls back to
     * the default mapping and still turns a 403 into HttpForbiddenException.
     */
    fun toErrorResult(t: Throwable): Single<T> = if (errorMode == CUSTOM_MODE) {
        mapCustomError(t)
    } else {
        mapDefaultError(t)
    }

    /** The repository's names: the source in use (0 default, 1 custom) and the mapping itself. */
    fun setEpgSource(mode: Int) { errorMode = mode }

    /**
     * Same result as toErrorResult.
     */
    fun handleError(t: Throwable): Single<T> = toErrorResult(t)

    private fun mapCustomError(e: Throwable): Single<T> {
        return generalError(e, SourceType.CUSTOM)
    }

    private fun mapDefaultError(e: Throwable): Single<T> {
        return if (isForbiddenError(e)) {
            forbiddenError()
        } else {
            generalError(e, SourceType.DEFAULT)
        }
    }

    private fun isForbiddenError(e: Throwable): Boolean {
        return (e is HttpException) && (e.code() == 403)
    }

    private fun forbiddenError(): Single<T> {
        return Single.error(HttpForbiddenException())
    }

    private fun generalError(e: Throwable, sourceType: SourceType): Single<T> {
        return Single.error(GeneralEpgDownloadException(e, sourceType))
    }
}
