/*
 * Builds a timeshift stream URL for a channel at a given timestamp. It reads the playlist token
 * and CDN base from the current session, then calls the timeshift API. It turns HTTP failures into
 * errors, parsing the 404 body into a TimeshiftSourceException. An optional callback receives
 * every response, and a successful one emits the CDN base joined to its m3u8 path. Without a
 * token, the API is never called and an error Single is returned at once.
 */
package com.lorranix.ngtv.data.repository.timeshift

import app.platform.ResourceProvider
import com.google.gson.Gson
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.api.timeshift.response.ErrorResponse
import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.domain.catchup.exception.TimeshiftSourceException
import com.lorranix.ngtv.domain.helpers.ScreenHelper
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import io.reactivex.Single
import retrofit2.HttpException
import timeshift.TimeshiftApiProvider

class DefaultTimeshiftRepository(
    private val timeshiftClient: TimeshiftApiProvider,
    private var resourceProvider: ResourceProvider,
    private val sourceManager: SourceContract.SourceManager,
    private val screenHelper: ScreenHelper,
    private val sourcesConfig: SourcesConfig,
    private val sessionManager: SessionManager
){
    fun getSource(
        channelId: Int,
        timestamp: Long,
        timeshiftResponseCallback: ((TimeshiftResponse) -> Unit)? = null
    ): Single<String> {
        // Both session values are read when getSource is called, not when the returned Single is
        // subscribed.
        val playlistToken = sessionManager.getSession()?.contentHolder?.playlistToken()
        val baseUrl = sessionManager.getSession()?.contentHolder?.cdn()

        //Запрос возвращает json с выбранным ресурсом
        return playlistToken?.let {
            timeshiftClient
                .createApi().getSource(playlistToken, channelId, timestamp)
                .onErrorResumeNext {
                    when {
                        // A 404 carries an ErrorResponse body with the error code and message
                        it is HttpException && it.code() == 404 -> {
                            // The error body string is parsed into ErrorResponse so its code and
                            // message reach the exception.
                            val errorResponse = Gson().fromJson(
                                it.response()?.errorBody()?.string(),
                                ErrorResponse::class.java
                            )
                            Single.error(
                                TimeshiftSourceException(
                                    errorResponse.errorCode,
                                    errorResponse.message
                                )
                            )
                        }
                        it is HttpException && it.code() == 502 -> Single.error(
                            it
                        )
                        else -> Single.error(it)
                    }
                }
                .flatMap {
                    // The callback runs before the success check, so it also receives responses
                    // that end in the Invalid Response error.
                    timeshiftResponseCallback?.invoke(it)
                    when {
                        it.isSuccessful() -> {
                            // Plain concatenation with no separator added: a base of "cdn/" and an
                            // m3u8 of "ch1.m3u8" give "cdn/ch1.m3u8".
                            Single.just(baseUrl + it.m3u8)
                        }
                        else -> {
                            Single.error(TimeshiftSourceException(message = "Invalid Response"))
                        }
                    }
                }
        } ?: Single.error(TimeshiftSourceException(message = "playlist token is null"))
    }
}
