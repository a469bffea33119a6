/*
 * Runs device authentication against the server and delivers the outcome as a single TVSession or
 * error through a SingleSubject that is replaced on each authenticate call. A request from
 * AuthRequestCreator is sent, and its answer goes to handleSuccessResponse, while transport
 * failures go to handleAuthError. Successful answers are stored in the database and answer cache,
 * then emitted as a session. Error answers and failures either re-send the request after a delay,
 * fall back to a cached answer, or fail the subject. The retry counter, the error-94 reauth
 * counter, and the captured device fields are instance state shared by every request path.
 */
package com.lorranix.omegatv.auth.domain

import app.storage.ApiAnswerCache
import com.lorranix.core.AuthConfig
import com.lorranix.core.exception.OutdatedAppException
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.domain.exception.ServerException
import com.lorranix.omegatv.auth.domain.internal.AccessToken
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import com.lorranix.omegatv.auth.domain.model.AuthInfo
import com.lorranix.omegatv.auth.domain.model.DataSource
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.domain.model.toCompanyInfo
import com.lorranix.omegatv.auth.domain.model.toPromoPeriod
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaError
import com.lorranix.omegatv.auth.domain.stb.STBUniqException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.net.HttpURLConnection
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import retrofit2.HttpException
import schedulers.SchedulerProvider

/**
 * Holds the request builder, token store, answer cache and database that all request paths write
 * to; results reach callers only through sessionSubject and statusSubject.
 */
class Authenticator(
    private val schedulersProvider: SchedulerProvider,
    private val accessTokenManager: AccessTokenManager,
    private val apiAnswerCache: ApiAnswerCache,
    val authRequestCreator: AuthRequestCreator,
    private val authConfig: AuthConfig,
    private val db: AuthDatabase,
    private val loggerManager: LoggerManager,
) {

    companion object {
        /**
         * Delay in seconds before a retried request. It lives in the companion, so all instances
         * share it. Only the hash-mode switch retries with 0 instead.
         */
        private var retryDelay = 60L
    }

    /**
     * Emits a progress string such as "2/5" each time a retry is scheduled.
     */
    val statusSubject = PublishSubject.create<String>()
    /**
     * Completes once per authenticate call; later handlers signal into whichever subject is
     * current.
     */
    private var sessionSubject = SingleSubject.create<TVSession>()
    /**
     * Last request fields from AuthRequestCreator, read later under keys such as "company_id" and
     * "hash" to build the stored AuthInfo.
     */
    private var deviceFields: HashMap<String, String> = hashMapOf()
    private var requestSubjectDisposable: Disposable? = null
    /**
     * Incremented by shouldRetryRequest for every failure except an SSL handshake failure; once it
     * exceeds 5, failures stop being retried.
     */
    private var retryCount: Int = 0
    /**
     * Set by a call without company id, so the next plain authenticate call clears the session
     * once more.
     */
    private var pendingReauth = false

    // Only one reauth in a row on error 94; further ones fall back to retry.
    private var reauthAttempts = 0

    /**
     * Caches the answer and completes the session. uniq and token must be non-null here. Missing
     * playlist and EPG fields become empty strings.
     */
    private fun emitSession(answer: ApiAnswer) {
        apiAnswerCache.saveApiAnswer(answer)
        sessionSubject.onSuccess(
            TVSession(
                answer.uniq!!,
                answer.clientIP,
                answer.company?.toCompanyInfo(),
                answer.token!!,
                answer.promo?.toPromoPeriod(),
                DataSource(
                    answer.playlistToken ?: "",
                    answer.playlistUrl ?: "",
                    answer.epgBaseUrl ?: "",
                    answer.customCdn,
                    answer.timeshiftCdn
                ),
                answer.archiveRenvoria
            )
        )
    }

    fun log(msg: String) {
    }

    fun authenticate(
        activationCode: String? = null,
        whithoutId: Boolean = false,
        listDomainsJSON: String? = null
    ): Single<TVSession> {
        // For input {"domains":["a","b"]} this yields ["a","b"]; null or empty input leaves the
        // list empty.
        var listDomains = arrayListOf<String>()
        listDomainsJSON?.let { if (it.isNotEmpty()) {
            var mJSONArray = JSONObject(listDomainsJSON).getJSONArray("domains")
            var companySize = mJSONArray.length()
            for (idx in 0 until companySize) {
                listDomains.add(mJSONArray.get(idx).toString())
            }
            }
        }
        // Each call gets a fresh subject, so a caller never receives a result that was already
        // terminated by an earlier run.
        sessionSubject = SingleSubject.create()
        authRequestCreator.addFirstDomain(listDomains)
        activationCode?.let {
            authRequestCreator.withActivationCode(it)
        }

        // Example: authenticate(whithoutId = true) clears the session and disables company id. A
        // later authenticate() with no code then clears the session again and resets the flag.
        if (whithoutId) {
            pendingReauth = true
            authRequestCreator.clearSession()
            authRequestCreator.setCompanyIdDisabled(true)
        } else {
            authRequestCreator.setCompanyIdDisabled(false)
        }
        if (!whithoutId && activationCode == null && pendingReauth) {
            authRequestCreator.clearSession()
            pendingReauth = false
        }

        // Drops the previous subscription so repeated calls don't stack listeners that overwrite
        // deviceFields.
        requestSubjectDisposable?.dispose()
        requestSubjectDisposable = authRequestCreator.getRequestSubject()
            .subscribeOn(schedulersProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                deviceFields = it
            }

        // The result is handled asynchronously. authenticate returns the subject before any answer
        // arrives.
        authRequestCreator.createAuthRequest()
            .subscribeOn(schedulersProvider.io())
            .doFinally {
                // Runs after success or error alike, so an activation code is sent with only one
                // request.
                authRequestCreator.clearActivationCode()
            }
            .subscribe(
                {
                    handleSuccessResponse(it)
                }, {
                    handleAuthError(it)
                }
            )

        return sessionSubject
    }

    /**
     * Rebuilds the HTTP client and sends a new request. Its result completes the subject from the
     * latest authenticate call.
     */
    fun changeDomainAndReauth() {
        authRequestCreator.resetRetrofitClient()

        authRequestCreator.createAuthRequest()
            .doFinally {
                authRequestCreator.clearActivationCode()
            }
            .subscribe(
                {
                    handleSuccessResponse(it)
                }, {
                    handleAuthError(it)
                }
            )
    }

    private fun handleAuthError(e: Throwable) {

        log("handleAuthError = " + e.message)
        // A transport failure ends any error-94 streak, so the next 94 triggers a reauth again.
        reauthAttempts = 0
        if (e is CaptchaError) {
            loggerManager.logNote(
                "CaptchaError " + e.message,
                Event.EventType("CAPTCHA")
            )
        }

        // Order matters. Fatal errors fail first, then retryable ones retry, and only exhausted or
        // non-retryable errors may use the cache.
        if (e is STBUniqException || e is OutdatedAppException) {
            // Условия на которые мы не можем повлиять
            sessionSubject.onError(e)
        } else if (shouldRetryRequest(e)) {
            retry(retryDelay)
        } else {
            // Example: with servless mode on, a network timeout after five retries emits the
            // cached answer instead of an error.
            if (shouldUseCache(e)) {
                emitSession(apiAnswerCache.getApiAnswer())
            } else {
                sessionSubject.onError(e)
            }
        }
    }

    private fun handleErrorResponse(answer: ApiAnswer) {
        when {
            // Error 94 always drops the token, with the prepared request that carries it. The first
            // 94 in a row triggers a reauth. A second 94 in a row goes to retry. Any other error
            // code resets the count.
            answer.errorCode == 94 -> {
                authRequestCreator.clearSession()

                // reauthAttempts is 0 on the first 94, so a reauth runs at once. While it is 1,
                // further 94s wait retryDelay first.
                if (reauthAttempts == 0) {
                    reauthAttempts++
                    reauth()
                } else {
                    retry(retryDelay)
                }
            }
            else -> {
                // Any non-94 error answer ends the 94 streak.
                reauthAttempts = 0
                if (answer.errorCode == 94) {
                    accessTokenManager.clearToken()
                    retry(retryDelay)
                } else {

                    // Keeps the uniq and token the server returned even though the answer reports
                    // an error.
                    if (answer.uniq != null && answer.token != null) {
                        accessTokenManager.setCurrentAccessToken(
                            AccessToken(answer.uniq, answer.token),
                            true
                        )
                    }

                    // This call also increments retryCount, so error answers use up the same five
                    // retries as transport failures.
                    if (shouldRetryRequest(ServerException(answer))) {
                        retry(retryDelay)
                    } else {
                        val serverException = ServerException(answer)
                        // Code 93 is never retried by shouldRetryRequest. Instead it retries
                        // immediately if switchHashMode reports a switch, and otherwise fails.
                        // Code 6 reaches the caller as OutdatedAppException.
                        if (serverException.code != 93 || !authRequestCreator.switchHashMode()) {
                            sessionSubject.onError(
                                if (serverException.code == 6) OutdatedAppException() else serverException
                            )
                        } else {
                            retry(0L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each answer, successful or not, is first persisted in the background, then routed by
     * isResponseSuccessful.
     */
    private fun handleSuccessResponse(answer: ApiAnswer) {
        if (db != null) {

            // Copies fields one by one into the database entity. typeError is only overwritten
            // when present.
            val answerBase = ApiAnswerBase()
            answerBase.errorCode = answer.errorCode
            answerBase.errorMsg = answer.errorMsg
            answerBase.uniq = answer.uniq
            answerBase.token = answer.token
            answerBase.company = answer.company
            answerBase.isResponseSuccessful = answer.isResponseSuccessful
            answerBase.playlistUrl = answer.playlistUrl
            answerBase.epgBaseUrl = answer.epgBaseUrl
            answerBase.playlistToken = answer.playlistToken
            answerBase.customCdn = answer.customCdn
            answerBase.timeshiftCdn = answer.timeshiftCdn
            answerBase.clientIP = answer.clientIP
            if (answer.typeError != null) {
                answerBase.typeError = answer.typeError
            }
            answerBase.promo = answer.promo

            // Fire-and-forget insert on the IO scheduler. Its result and errors are not observed.
            Single.fromCallable {
                db.getAuthDao().insertAnswer(answerBase)
            }.subscribeOn(Schedulers.io()).subscribe()
        }

        if (answer.isResponseSuccessful) {

            // AuthInfo is saved only when uniq isn't 8 characters long. Its fields come from
            // deviceFields, with missing keys stored as empty strings.
            if (answer.uniq?.length != 8) {
                val authInfo = AuthInfo()
                authInfo.uniq = answer.uniq!!;
                authInfo.companyId = deviceFields["company_id"] ?: ""
                authInfo.hash = deviceFields["hash"] ?: ""
                authInfo.hashMode = deviceFields["hash_mode"] ?: ""
                authInfo.stbUniq = deviceFields["stb_uniq"] ?: ""
                authInfo.info = deviceFields["info"] ?: ""
                authInfo.platform = deviceFields["platform"] ?: ""
                authInfo.macEth = deviceFields["mac_eth"] ?: ""
                authInfo.macWifi = deviceFields["mac_wifi"] ?: ""
                authInfo.version = deviceFields["version"] ?: ""
                authInfo.model = deviceFields["model"] ?: ""
                Single.fromCallable {
                    db.getAuthDao().insert(authInfo)
                }.subscribeOn(Schedulers.io()).subscribe()
            }
            // Session emission waits for the playlist checks in storeAccessToken.
            storeAccessToken(answer)
        } else {
            handleErrorResponse(answer)
        }
    }

    private fun storeAccessToken(answer: ApiAnswer) {

        // B2C answers emit a session whether or not they have a playlist URL. Other answers need
        // playlistUrl. Without it the answer reaches the caller as a server error.
        if (answer.company?.b2c == true) {
            accessTokenManager.setSuccessAccessToken(answer)
            apiAnswerCache.saveApiAnswer(answer)
            emitSession(answer)

        } else if (answer.playlistUrl != null) {

            accessTokenManager.setSuccessAccessToken(answer)
            apiAnswerCache.saveApiAnswer(answer)
            emitSession(answer)
        } else {
            sessionSubject.onError(ServerException(answer))
        }
    }

    /**
     * Re-sends the prepared request without changing scheduler or session state. Results go
     * through the same handlers as authenticate.
     */
    private fun reauth() {

        authRequestCreator.createAuthRequest().doFinally {
            authRequestCreator.clearActivationCode()
        }.subscribe(
            {
                handleSuccessResponse(it)
            }, {
                handleAuthError(it)
            }
        )
    }

    private fun retry(delay: Long) {
        log("retry")
        // retryCount has usually been incremented already, so the first retry after a failure
        // shows "1/5". Error-94 retries don't increment it.
        statusSubject.onNext(
            retryCount.toString() + "/5"
        )
        // After delay seconds the request is re-sent through reauth.
        Completable.timer(delay, TimeUnit.SECONDS).subscribe { reauth() }
    }

    /**
     * The cache is used only when servless mode is on, the failure is neither a server error
     * answer nor HTTP 403, and a cached answer exists.
     */
    private fun shouldUseCache(throwable: Throwable): Boolean {

        val isHttp403Forbidden =
            throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_FORBIDDEN
        val isServerError = throwable is ServerException
        return authConfig.servlessEnabled && !isServerError && !isHttp403Forbidden && apiAnswerCache.hasApiAnswer()
    }

    /**
     * ServerException codes 3, 6, 10, 11, 12, 13, 17 and 92 to 96 are never retried. SSL handshake
     * failures are never retried and don't count.
     */
    private fun shouldRetryRequest(throwable: Throwable): Boolean {
        log("shouldRetryRequest: $throwable")
        return when (throwable) {
            is ServerException -> {
                val errCode = throwable.code
                // Increment before the check. Counts 1 to 5 allow a retry, and the sixth failure
                // stops.
                retryCount++
                retryCount <= 5 && errCode != 6 && errCode != 17 && errCode != 3 && errCode != 10 &&
                        errCode != 13 && errCode != 11 && errCode != 12 && errCode != 92 &&
                        errCode != 93 && errCode != 95 && errCode != 96 && errCode != 94
            }
            is SSLHandshakeException -> false
            else -> {
                // Any other throwable, CAPTCHA errors included, is retried while the shared count
                // stays at 5 or below.
                retryCount++
                (throwable is CaptchaError) && retryCount <= 5 || retryCount <= 5
            }
        }
    }
}
