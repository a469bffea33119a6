/*
 * Produces reCAPTCHA tokens for a given action, using a captcha config fetched from the server.
 * getCaptchaToken returns DisabledCaptchaToken at once while an access token is active. Otherwise
 * obtainTasksClient reuses the cached client, or calls initRecaptchaClient to fetch the config and
 * build one on first use or when forced. getCaptchaTokenSingle then runs the action on that
 * client, with up to three delayed retries. The cached client, the config it was built from and
 * the retry counter are instance state shared by every call.
 */
package com.lorranix.omegatv.auth.domain.recaptcha

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import app.auth.di.AuthServiceFactory
import app.auth.identity.SystemInfoProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Initializes a 'RecaptchaTasksClient' from the captcha config loaded from the server
 * and retrieves a captcha token for a 'RecaptchaAction'.
 *
 * When the captcha is disabled on the server side or an access token is active,
 * a disabled token is returned instead.
 */
class CaptchaClient(
    private val application: Application,
    private val authConfig: AuthConfig,
    private var retrofitClientChanger: AuthServiceFactory,
    private val userAgentProvider: SystemInfoProvider,
    private val accessTokenManager: AccessTokenManager,
) {

    /**
     * Shared retry counter for getCaptchaTokenSingle; it is reset to 0 when getCaptchaToken
     * starts, after a success and once the retries run out.
     */
    private var countAttemptsGetToken: Int = 0
    /**
     * Cached client, set only inside initRecaptchaClient: either a DisabledTasksClient or the
     * client that Recaptcha returned.
     */
    private var captchaClient: RecaptchaTasksClient? = null

    /**
     * Config that the cached real client was built from, compared with each freshly fetched config
     * to decide on reuse; it is null while the disabled stub is cached.
     */
    private var captchaConfig: ResponseCaptchaConfig.Config? = null

    @Suppress("TooGenericExceptionCaught")
    private fun obtainTasksClient(forceUpdateClient: Boolean): Single<RecaptchaTasksClient> {
        val client = captchaClient
        return when {
                        // A forced update always refetches the config, but initRecaptchaClient can
                        // still hand back the same client when the id and key are unchanged.
                        client == null || forceUpdateClient -> {
                            initRecaptchaClient()
                        }
                        else -> {
                            Single.just(client)
                        }
                    }
    }

    @SuppressWarnings("ComplexMethod")
    private fun fetchCaptchaConfig(): Single<ResponseCaptchaConfig.Config> {
        return when {
            // The company id is sent only when it is configured; -1 selects the call without it.
            authConfig.companyId != -1 -> {
                retrofitClientChanger.getAuthService().getCaptchaConfig(
                    userAgentProvider.getDeviceType(),userAgentProvider.getAppVersionCode().toString(),
                    authConfig.companyId.toString(),
                )
            }
            else -> {
                retrofitClientChanger.getAuthService().getCaptchaConfig(
                    userAgentProvider.getDeviceType(),userAgentProvider.getAppVersionCode().toString(),
                )
            }
        }.map {
            // An error payload with no captcha section fails the Single with a CaptchaError built
            // from that ErrorConfig.
            if (it.hasError()) {
                throw CaptchaError.create(it.error!!)
            }
            it
        }
        .map {
            it.captcha!!
        }
    }

    @Suppress(
        "USELESS_IS_CHECK",
        "IfThenToElvis",
    )
    private fun initRecaptchaClient(): Single<RecaptchaTasksClient> {
        return fetchCaptchaConfig()
            .doOnError {
                Log.w(TAG, "get config error ${if (it.message == null) it else it.message} )")
            }
            .doOnSuccess {
                Log.i(TAG, "get config result success")
            }
            .flatMap<RecaptchaTasksClient> { captchaConfig ->
                Single.create<RecaptchaTasksClient> { emiter ->
                    when {
                        // A disabled config replaces any cached client with the stub and clears
                        // the stored config, so a later enabled config always builds a new client.
                        !captchaConfig.isEnabled -> {
                            captchaClient = DisabledTasksClient()
                            this.captchaConfig = null
                            Log.i(TAG, "init client return stub )")
                            emiter.onSuccess(captchaClient!!)
                        }

                        // The equality compares only id and publicKey: the existing client is
                        // reused while the server's key is the one it was made with.
                        captchaConfig == (this.captchaConfig) && captchaClient != null -> {
                            Log.i(TAG, "init client return the same )")
                            emiter.onSuccess(captchaClient!!)
                        }
                        else -> {
                            // The Task completes asynchronously: the create block returns at once
                            // and the listeners signal the emitter later. The cache is updated
                            // only on success, so a failure leaves the previous client and config
                            // in place.
                            Recaptcha.getTasksClient(application, captchaConfig.publicKey)
                                .addOnSuccessListener { client ->
                                    Log.i(TAG, "init client success")
                                    captchaClient = client
                                    this.captchaConfig = captchaConfig
                                    emiter.onSuccess(client)
                                }
                                .addOnFailureListener { e ->
                                    Log.w(
                                        TAG,
                                        "init client Failure(${if (e.message == null) e else e.message})",
                                    )
                                    emiter.onError(CaptchaError.create(e))
                                }
                            Unit
                        }
                    }
                }
            }
    }

    fun getApplication(): Application =
        application

    @SuppressLint("CheckResult")
    private fun getCaptchaTokenSingle(
        client: RecaptchaTasksClient?,
        action: RecaptchaAction
    ): Single<CaptchaToken> {
        // The stub's executeTask is never called, because disabled captcha maps straight to
        // DisabledCaptchaToken.
        return if (client is DisabledTasksClient) {
            // Return empty when disabled recaptcha on server side
            Single.just(DisabledCaptchaToken)
        } else {
            Single.create<String> { emitter ->
                when (client) {
                    null -> {
                        emitter.onError(CaptchaError.create(UnsupportedOperationException("CaptchaClient is null")))
                    }
                    else -> {
                        client.executeTask(action)
                            .addOnSuccessListener(emitter::onSuccess)
                            .addOnFailureListener {
                                emitter.onError(CaptchaError.fromTaskException(it))
                            }
                        Unit
                    }
                }
            }.onErrorResumeNext {
                Log.w(TAG, "return  token error ${if (it.message == null) it else it.message}")

                when {
                    // The postfix increment compares the old value. Failures seen at counts 0, 1
                    // and 2 each schedule a retry 3 seconds later, and the failure at count 3
                    // resets the counter and propagates, so executeTask runs four times in total.
                    // Each retry is a nested getCaptchaTokenSingle that shares the counter, and
                    // its CaptchaToken is unwrapped back to a String to fit this chain.
                    countAttemptsGetToken++ < 3 -> {
                        // try re-try request captcha keys with delay
                        getCaptchaTokenSingle(client, action).delaySubscription(
                            3,
                            TimeUnit.SECONDS
                        ).map { token -> token.token }
                    }
                    else -> {
                        countAttemptsGetToken = 0
                        Single.error(it)
                    }
                }
            }.map {
                Log.i(
                    TAG,
                    "return  token success ${it.take(10)}... countAttemptsGetToken=$countAttemptsGetToken  "
                )
                countAttemptsGetToken = 0

                // publicKeyId ties the token to the config it was issued under; "-1" is used when
                // no config is stored.
                val publicKeyId = captchaConfig?.id ?: "-1"
                CaptchaToken(it, publicKeyId)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getCaptchaToken(action: RecaptchaAction, forceUpdateClient: Boolean):Single<CaptchaToken>{
        countAttemptsGetToken = 0
        // No captcha token is requested while an access token is active
        if (accessTokenManager.hasActiveAccessToken()) {
            return Single.just(DisabledCaptchaToken)
        }
        // subscribeOn puts the config request and the client setup on the io scheduler.
        return obtainTasksClient(forceUpdateClient = forceUpdateClient)
            .flatMap { client -> getCaptchaTokenSingle(client, action).doOnSuccess {  } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Stub cached when the server disables captcha; getCaptchaTokenSingle recognises it by type
     * before any task is run.
     */
    private class DisabledTasksClient : RecaptchaTasksClient {
        override fun executeTask(recaptchaAction: RecaptchaAction): Task<String> {
            return DisabledTask()
        }
    }

    open class CaptchaToken(
        val token: String,
        val publicKeyId: String,
    ) {
        override fun toString() = "${javaClass.simpleName}(publicKeyId : $publicKeyId, token : $token)"
    }

    /**
     * Token returned whenever captcha is skipped, with both fields set to "-1".
     */
    object DisabledCaptchaToken : CaptchaToken("-1", "-1")

    companion object {
        private const val TAG = "captchaClient"
    }
}
