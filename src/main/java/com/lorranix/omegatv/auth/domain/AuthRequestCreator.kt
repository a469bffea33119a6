/*
 * Builds and sends device authorization and QR-login requests, and every request reuses one
 * mutable parameter map. The public entry points fill that map lazily: if it is empty, they clear
 * it, add the device fields, any valid access token and possibly an STB uniq value, and only then
 * fetch a captcha token or call the QR endpoints. Each time device fields are added, the map is
 * pushed to requestSubject. Setting the activation code, disabling the company id, switching the
 * hash mode and rotating the base URL all change shared state between calls, so their effects
 * appear in the next request.
 */
package com.lorranix.omegatv.auth.domain

import android.os.Build
import app.auth.di.AuthServiceFactory
import app.auth.identity.DeviceIdentityProvider
import app.auth.identity.MacProvider
import app.auth.identity.SystemInfoProvider
import app.auth.identity.isLastMode
import app.auth.identity.nextMode
import app.storage.AuthPreferences
import auth.api.CustomAuthService
import com.google.android.recaptcha.RecaptchaAction
import com.lorranix.core.AuthConfig
import com.lorranix.core.EndpointConfig
import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaClient
import com.lorranix.omegatv.auth.misc.HashMode
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import stb.unique.StbUniqProvider
import schedulers.SchedulerProvider

class AuthRequestCreator internal constructor(
    private val authConfig: AuthConfig,
    private var retrofitClientChanger: AuthServiceFactory,
    private val deviceIdentifierProvider: DeviceIdentityProvider,
    private val userAgentProvider: SystemInfoProvider,
    private val accessTokenManager: AccessTokenManager,
    private val stbUniqProvider: StbUniqProvider,
    private val macProvider: MacProvider,
    private val authPreferences: AuthPreferences,
    private val endpointConfig: EndpointConfig,
    private val captchaClient: CaptchaClient,
    private val schedulerProvider: SchedulerProvider
) {
    companion object {
        private const val ACTION_AUTH = "android/auth/v4"
        private const val HASH_MODE = "hash_mode"
        private const val DEVICE_PLATFORM = "platform"
        private const val DEVICE_MODEL = "model"
        private const val DEVICE_INFO = "info"
    }

    private var companyIdDisabled = false
    private val params: HashMap<String, String>
    /**
     * Emits params each time device fields are added; as a PublishSubject it delivers only to
     * current subscribers, and emissions with no subscriber are dropped.
     */
    private var requestSubject = PublishSubject.create<HashMap<String, String>>()

    /**
     * Looks up HashMode by the stored ordinal, so the stored value must be a valid index into
     * values() or the lookup throws.
     */
    private fun getHashMode() =
        HashMode.values()[authPreferences.hashMode]

    private fun getAuthRequest(
        customRequest: Boolean,
        recaptchaToken: CaptchaClient.CaptchaToken
    ): Single<ApiAnswer> {
        // A disabled captcha token removes both captcha keys, so a follow-up request does not
        // resend values from an earlier attempt.
        if (recaptchaToken is CaptchaClient.DisabledCaptchaToken) {
            removeParam("captcha_token")
            removeParam("captcha_id")
        } else {
            putParam("captcha_token", recaptchaToken.token)
            putParam("captcha_id", recaptchaToken.publicKeyId)
        }
        // Only the first pass with authByIP enabled goes through the partner check;
        // getCustomRequest calls back with customRequest false, so the chain ends after one more
        // authorizeV4 call.
        return if (authConfig.authByIP && customRequest) {
            addDeviceParams()
            retrofitClientChanger.getAuthService().authorizeV4(params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { getCustomRequest(it, recaptchaToken) }
        } else {
            // Device fields are re-added only when the map holds exactly two entries, for example
            // after captcha_token and captcha_id were put into an otherwise empty map.
            if (params.size == 2) {
                addDeviceParams()
            }
            retrofitClientChanger.getAuthService().authorizeV4(params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun getCustomRequest(
        apiAnswer: ApiAnswer,
        recaptchaToken: CaptchaClient.CaptchaToken
    ): Single<ApiAnswer> {
        // If the first answer carries a uniq, it is sent to the partner service. On result
        // "success", the answer is stored as the access token and authorization is repeated with
        // that token and no captcha; otherwise the first answer is returned. With no uniq, an
        // answer with errorCode 45 is returned.
        return apiAnswer.uniq?.let { uniq ->
            createCustomApi("https://partner.example/")
                .authorizeCustom(uniq)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { Single.just(it.result == "success") }
                .flatMap {
                    if (it) {
                        accessTokenManager.setSuccessAccessToken(apiAnswer)
                        addAuthToken()
                        getAuthRequest(false, CaptchaClient.DisabledCaptchaToken)
                    } else {
                        Single.just(apiAnswer)
                    }
                }
        } ?: Single.just(ApiAnswer().apply { errorCode = 45 })
    }

    private fun createCustomApi(newBaseUrl: String): CustomAuthService {
        return retrofitClientChanger.createAuthCustomService(newBaseUrl)
    }

    private fun fetchQrCheckUrl(): Single<ResponseQrCheckUrl> {
        return retrofitClientChanger.getAuthService().getQrCheckUrl(
            "https://service.example/v3/client/qr/get",
            params
        )
    }

    /**
     * Adds stb_uniq only when the STB service is installed and B2C is off; otherwise it completes
     * without touching params.
     */
    private fun getStbUniq(): Completable {
        return Single.fromCallable {
            stbUniqProvider.isServiceInstalled()
        }.flatMapCompletable {
            if (it && !authConfig.enableB2C) {
                stbUniqProvider.getStbUniq()
                    .flatMapCompletable { uniq ->
                        putParam("stb_uniq", uniq)
                        Completable.complete()
                    }
            } else Completable.complete()
        }
    }

    /**
     * Clears the map before refilling it, so the device fields, token and stb_uniq all reflect the
     * current state.
     */
    private fun prepareStbUniq(): Completable {
        return Completable.fromAction {
            params.clear()
            addDeviceParams()
            addAuthToken()
        }.andThen(getStbUniq())
    }

    private fun getPreparedStbUniq() = prepareStbUniq()

    private fun addAuthToken() {
        // Only a token whose isValid returns true is put; an absent or invalid token leaves the
        // map unchanged.
        accessTokenManager.currentToken?.run {
            if (isValid()) {
                putParam("token", token!!)
            }
        }
    }

    private fun addDeviceParams() {
        putParam("sn", userAgentProvider.getSerialNumber())
        putParam("version", userAgentProvider.getAppVersionCode().toString())
        putParam(DEVICE_MODEL, userAgentProvider.getDeviceModel())
        putParam(DEVICE_INFO, userAgentProvider.getDeviceInfoBase64())
        putParam(DEVICE_PLATFORM, userAgentProvider.getDeviceType())

        // The identity provider may return a mode different from the one requested, and that
        // returned mode is what gets sent and persisted, so later getHashMode calls use it.
        val mode = getHashMode()
        mode.run {
            val (hashMode, hash) = deviceIdentifierProvider.getIdentifier(this)
            putParam("hash", hash.orEmpty())
            putParam(HASH_MODE, hashMode.ordinal.toString())
            saveHashMode(hashMode)
        }

        // A companyId of -1 sends no company_id, and setCompanyIdDisabled(true) suppresses it as
        // well.
        if (authConfig.companyId != -1 && !companyIdDisabled) {
            putParam("company_id", authConfig.companyId.toString())
        }

        // MAC addresses are attached only below API level R and when useMacAddress is set; a null
        // address is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && authConfig.useMacAddress) {
            macProvider.getEthernetMac()?.let { putParam("mac_eth", it) }
            macProvider.getWifiMac()?.let { putParam("mac_wifi", it) }
        }

        // Emits the live map object itself, so subscribers holding it see later changes to params
        // too.
        requestSubject.onNext(params)
    }

    private fun putParam(key: String, value: String) {
        params[key] = value
    }

    private fun removeParam(name: String) {
        params.remove(name)
    }

    private fun saveHashMode(it: HashMode) {
        authPreferences.hashMode = it.ordinal
    }

    fun getRequestSubject() = requestSubject

    fun clearActivationCode() = this.apply { removeParam("code") }

    fun setCompanyIdDisabled(disabled: Boolean) {
        companyIdDisabled = disabled
    }

    /**
     * Inserts the configured base URL at index 0 of the caller's list, mutating it, then hands the
     * whole list to the service factory.
     */
    fun addFirstDomain(listDomains: MutableList<String>) {
        listDomains.add(0, endpointConfig.baseUrl)
        retrofitClientChanger.setBaseUrls(listDomains)
    }

    fun withActivationCode(activationCode: String) =
        this.apply { putParam("code", activationCode) }

    fun resetRetrofitClient() =
        retrofitClientChanger.rotateBaseUrl()

    /**
     * Advances to the next hash mode unless the current one is the last. When it switches, it
     * clears params and the token so the next request rebuilds everything under the new mode.
     * Returns whether a switch happened.
     */
    fun switchHashMode(): Boolean {
        val switched = !getHashMode().isLastMode()
        if (switched) {
            params.clear()
            accessTokenManager.clearToken()
            saveHashMode(getHashMode().nextMode())
        }
        return switched
    }

    fun clearSession() {
        params.clear()
        accessTokenManager.clearToken()
    }

    /**
     * A non-empty map is reused as is, with only the token refreshed, while an empty map is
     * rebuilt first. Both paths fetch a captcha for the auth action and enter getAuthRequest with
     * customRequest true.
     */
    fun createAuthRequest(): Single<ApiAnswer> {
        return if (params.isNotEmpty()) {
            addAuthToken()
            captchaClient.getCaptchaToken(RecaptchaAction.custom(ACTION_AUTH), true)
                .flatMap { getAuthRequest(true, it) }
        } else {
            getPreparedStbUniq()
                .andThen(captchaClient.getCaptchaToken(RecaptchaAction.custom(ACTION_AUTH), true))
                .flatMap { getAuthRequest(true, it) }
        }
    }

    fun getQrCheckUrl2(): Single<ResponseQrCheckUrl> {
        return if (params.isNotEmpty()) {
            addAuthToken()
            fetchQrCheckUrl()
        } else {
            getPreparedStbUniq()
                .doOnComplete { addAuthToken() }
                .andThen(fetchQrCheckUrl())
        }
    }

    fun checkQrBinding(url: String): Single<ResponseQrBinding> {
        // The request is built from the shared params map before the branch, and on an empty map
        // the preparation step runs before that request is subscribed.
        val req = retrofitClientChanger.getAuthService().checkQrAuthBinding(url, params)
        return if (params.isNotEmpty()) {
            addAuthToken()
            req
        } else {
            getPreparedStbUniq()
                .doOnComplete { addAuthToken() }
                .andThen(req)
        }
    }

    init {
        params = HashMap()
    }
}
