package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import analytics.AnalyticsTracker
import analytics2.ToolsHelper
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthNavigation
import app.auth3.AppSettings
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.session.SessionManager2
import base.BaseViewModel
import base.ViewCommand
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.core.exception.OutdatedAppException
import com.lorranix.omegatv.auth.domain.exception.ServerError
import com.lorranix.omegatv.auth.domain.exception.ServerException
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany
import com.lorranix.omegatv.auth.domain.model.PromoPeriod
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.domain.model.TypePromo
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.ErrorMapper
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.storeRenvoriaFlags
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.data.api.response.TarifInfoUser
import com.lorranix.omegatvb2c.domain.repositories.UserRepository
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.session.B2CSession
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import preferences.PreferencesHelper
import schedulers.SchedulerProvider

/**
 * The device-authorization screens (check, activation, welcome, activation dialog): runs the
 * auth request, shows the promo / suspended / error dialogs, activates the device by code, and
 * hands the accepted session to the auth activity. The argument order is the one
 * PhoneInputViewModelFactory passes.
 */
class PhoneInputViewModel(
    private val phoneAuthMethod: PhoneAuthMethod,
    private val userRepository: UserRepository,
    private val errorMapper: ErrorMapper,
    private val getDeviceActivationCode: GetDeviceActivationCodeUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val authenticator: Authenticator,
    val rxSchedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val preferencesHelper: PreferencesHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val authConfig: AuthConfig,
    private val sessionManager: SessionManager2,
    private val appSettings: AppSettings,
    private val phoneInput: PhoneInputViewModel2,
    private val appPreferences: AppPreferences,
    private val toolsHelper: ToolsHelper,
    private val accessTokenManager: AccessTokenManager,
    private val loggerManager: LoggerManager,
    private val qrAuthMethod: QrAuthMethod,
    val tariffsUseCase: GetAvailableTariffsUseCase
) : BaseViewModel() {

    /**
     * What the activation dialog is about: a promo session that can be activated by code, or a
     * suspended service; with the partner to contact, the promo period and the device id.
     */
    data class ActivationData(
        val type: Type,
        val contact: ContactPartnerCompany?,
        val promoPeriod: PromoPeriod?,
        val uniq: String?
    ) : Parcelable {

        enum class Type {
            ACTIVATION,
            SERVICE_SUSPENDED
        }

        constructor(parcel: Parcel) : this(
            Type.valueOf(parcel.readString()!!),
            parcel.readParcelable(ContactPartnerCompany::class.java.classLoader),
            if (parcel.readByte() != 0.toByte()) {
                PromoPeriod(TypePromo.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())
            } else {
                null
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeParcelable(contact, flags)
            parcel.writeByte(if (promoPeriod != null) 1 else 0)
            promoPeriod?.let {
                parcel.writeString(it.type.name)
                parcel.writeInt(it.intervalShowMessage)
                parcel.writeInt(it.daysLeft)
            }
            parcel.writeString(uniq)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ActivationData> {
            override fun createFromParcel(parcel: Parcel): ActivationData = ActivationData(parcel)
            override fun newArray(size: Int): Array<ActivationData?> = arrayOfNulls(size)
        }
    }

    /** State of the phone-input form: whether it takes input, whether a request runs, the error. */
    data class ViewState(
        val inputEnabled: Boolean = true,
        val loading: Boolean = false,
        val error: String? = null
    )

    private var resultDispatcher: AuthView? = null
    private var pendingSession: TVSession? = null

    private val activationFailed = MutableLiveData<Boolean>()
    private val mutableDialogBundle = MutableLiveData<DialogBundle>()
    private val mutableRetryRequested = MutableLiveData<Boolean>()
    private val mutableViewState = MutableLiveData(ViewState())

    /** The session the server answered, as soon as it arrives. */
    val sessionLiveData = MutableLiveData<TVSession>()

    /** The tariff the account is on, once the account API has told it. */
    val tariffInfo = MutableLiveData<TarifInfoUser>()

    /** True while an auth request runs (the check screen shows its progress bar then). */
    val inputEnabledLiveData = MutableLiveData(false)

    /** The server's error code after a failed activation by code. */
    val errorCode = MutableLiveData<Int>()

    /** The tariffs offered, loaded while someone observes them. */
    val tariffs = TariffsLiveData(this)

    @get:JvmName("dialogBundleLiveData")
    val dialogBundle: LiveData<DialogBundle>
        get() = mutableDialogBundle

    @get:JvmName("retryRequestedLiveData")
    val retryRequested: LiveData<Boolean>
        get() = mutableRetryRequested

    val viewState: LiveData<ViewState>
        get() = mutableViewState

    fun getActivationFailed(): LiveData<Boolean> = activationFailed

    fun getDialogBundle(): LiveData<DialogBundle> = mutableDialogBundle

    fun getRetryRequested(): LiveData<Boolean> = mutableRetryRequested

    fun setResultDispatcher(dispatcher: AuthView) {
        resultDispatcher = dispatcher
    }

    /** Authorizes the device with the configured company id. */
    fun authorization2() {
        runAuth(authenticator.authenticate(), byCode = false)
    }

    /** Authorizes the device without sending the company id (trusted-network mode). */
    fun authorizeWithoutCompanyId() {
        runAuth(authenticator.authenticate(whithoutId = true), byCode = false)
    }

    /** Sends the activation code typed in the activation dialog. */
    fun activateByDeviceCode(code: String) {
        logEvent("Activation by code")
        runAuth(authenticator.authenticate(activationCode = code), byCode = true)
    }

    /** Shows the activation dialog again for the session stored by the last authorization. */
    fun showActivationIfSession() {
        appSettings.tvSession?.let { onSession(it) }
    }

    /** Goes on watching in the promo period of the pending session. */
    fun watchPromo() {
        pendingSession?.let { handleActivatedSessionOf(it) }
    }

    /** Closes the activation dialog and ends the auth screen without a session. */
    fun cancelAndDismiss() {
        preferencesHelper.setAuthFlowState(false)
        activationFailed.value = true
    }

    /** Leaves the flow after an error the user did not want to retry. */
    fun cancelAuthFlow() {
        logEvent("Auth flow cancelled")
        cancelAndDismiss()
    }

    /** Closes the error dialog and asks the server again. */
    fun retryAuthorization() {
        mutableRetryRequested.value = true
        if (authConfig.checkTrustedNetwork) authorizeWithoutCompanyId() else authorization2()
    }

    /** Called when the error dialog could not be removed cleanly. */
    fun retryAfterError() {
        retryAuthorization()
    }

    fun navigateToWelcome() {
        sendCommand(ViewCommand.Navigate(AuthNavigation.defaultAction()))
    }

    /** Unbinds this device from the account of phone, then authorizes again. */
    fun deactivateDeviceFor(uniq: String, phone: Long, autoSend: Boolean) {
        phoneInput.remember(phone, autoSend)
        addDisposable(
            userRepository.deactivateDevice(uniq)
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({
                    logEvent("Device $uniq unbound")
                    authorization2()
                }, { handleError(it) })
        )
    }

    /**
     * Asks the account API to send a code to phone, identified with this device's uniq from the
     * last auth answer; legacy (mystery) accounts go through the mystery API.
     */
    fun requestCode(phone: Long, mystery: Boolean) {
        phoneInput.remember(phone, false)
        val deviceHash = appSettings.tvSession?.uniqDevice.orEmpty()
        val request = if (mystery) {
            phoneAuthMethod.receiveAuthCodeHashOldMystery(phone, deviceHash)
        } else {
            phoneAuthMethod.receiveAuthCodeHash(phone, deviceHash)
        }
        setBusy(true)
        addDisposable(
            request.observeOn(rxSchedulerProvider.mainThread())
                .doFinally { setBusy(false) }
                .subscribeBy(if (mystery) LoginByPhoneOldErrorHandler(this) else LoginByPhoneErrorHandler(this)) {
                    logEvent("Code sent to $phone")
                }
        )
    }

    /** Confirms the code sent to the phone; the account session is saved, then the device is authorized. */
    fun confirmCode(code: Int) {
        setBusy(true)
        addDisposable(
            phoneAuthMethod.sendAuthCode(code)
                .observeOn(rxSchedulerProvider.mainThread())
                .doFinally { setBusy(false) }
                .subscribeBy(LoginByPhoneErrorHandler(this)) { authorization2() }
        )
    }

    /** The address the QR code of this device points to. */
    fun qrUrl(): Single<String> = qrAuthMethod.buildQrUrlObservable()

    /** The accepted session goes to the auth activity, which closes with it. */
    fun handleActivatedSessionOf(tvSession: TVSession) {
        pendingSession = null
        storeRenvoriaFlags(appPreferences, tvSession)
        preferencesHelper.setAuthFlowState(false)
        preferencesHelper.setAuthorized(true)
        resultDispatcher?.onSessionAccepted(tvSession)
    }

    /** Shows the error as the auth dialogs present it, with retry and exit. */
    fun handleError(throwable: Throwable) {
        logErrorOf("Auth error: ${throwable.message}")
        val authError = errorMapper.toAuthError(throwable)
        mutableDialogBundle.value = DialogBundle(
            msg = authError.description,
            showSupportInfo = authError.company != null,
            positiveButton = resourceProvider.getStringRes(ResourceIds.buttonRetry) to CheckTokenRetry(this),
            negativeButton = resourceProvider.getStringRes(ResourceIds.exit) to CheckTokenCancel(this),
            authError = authError,
            type = DialogType.ERROR
        )
    }

    /** Notes a step of the flow in the app's debug log. */
    fun logEvent(message: String) {
        loggerManager.logNote(message)
    }

    fun logErrorOf(message: String) {
        loggerManager.logNote(message, Event.EventType("AUTH_ERROR"))
    }

    private fun runAuth(request: Single<TVSession>, byCode: Boolean) {
        preferencesHelper.setAuthFlowState(true)
        setBusy(true)
        addDisposable(
            request
                .observeOn(rxSchedulerProvider.mainThread())
                .doOnEvent { _, _ -> setBusy(false) }
                .subscribe({ onSession(it) }, { error ->
                    // An outdated app is the opener's to handle: it offers the update.
                    if (error is OutdatedAppException) {
                        resultDispatcher?.onFailure(error)
                    } else if (byCode && error is ServerException) {
                        errorCode.value = error.code
                    } else {
                        handleError(error)
                    }
                })
        )
    }

    private fun setBusy(busy: Boolean) {
        inputEnabledLiveData.postValue(busy)
        mutableViewState.postValue(ViewState(inputEnabled = !busy, loading = busy))
    }

    /**
     * A full session is accepted at once; a big promo asks for activation first, a paused one
     * shows the suspended dialog.
     */
    private fun onSession(tvSession: TVSession) {
        sessionLiveData.value = tvSession
        appSettings.saveTvSession(tvSession)
        when (tvSession.promo?.type) {
            TypePromo.BIG -> showActivation(tvSession, ActivationData.Type.ACTIVATION)
            TypePromo.PAUSED -> showActivation(tvSession, ActivationData.Type.SERVICE_SUSPENDED)
            else -> if (tvSession.companyInfo?.isB2C == true) checkToken(tvSession) else handleActivatedSessionOf(tvSession)
        }
    }

    /**
     * A B2C company's session: its customer token gives the account session (billing token and
     * phone). Then the account's profile decides: without an active tariff the check screen opens
     * the payment of that tariff; otherwise the session is accepted once the account has this
     * device among its devices.
     */
    private fun checkToken(tvSession: TVSession) {
        setBusy(true)
        addDisposable(
            phoneAuthMethod.checkToken(tvSession.companyInfo?.customerToken.orEmpty())
                .flatMap {
                    if (it.code != 200) throw ServerException(ServerError(it.code, it.message, ServerError.Type.NONE, null))
                    val account = it.customerTokenRes
                    sessionManager.saveSession(B2CSession(account.phone.toLong(), account.billing_token, System.currentTimeMillis()))
                    phoneAuthMethod.getProfileInfo()
                }
                .observeOn(rxSchedulerProvider.mainThread())
                .doFinally { setBusy(false) }
                .subscribeBy(LoginByPhoneErrorHandler(this)) { profile ->
                    if (profile.response.hasActiveTariff.toBoolean()) checkBoundDevice(tvSession)
                    else tariffInfo.value = profile.response.tarifInfoUser
                }
        )
    }

    private fun checkBoundDevice(tvSession: TVSession) {
        addDisposable(
            getUserInfoUseCase.getUserInfo()
                .map { BoundDeviceFilter(tvSession.uniqDevice)(it) }
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribeBy(LoginByPhoneErrorHandler(this), BoundResultDispatcher(DeviceBoundCallback(this, tvSession)))
        )
    }

    private fun showActivation(tvSession: TVSession, type: ActivationData.Type) {
        pendingSession = tvSession
        val company = tvSession.companyInfo
        mutableDialogBundle.value = DialogBundle(
            promoAvailable = type == ActivationData.Type.ACTIVATION && !authConfig.disablePromo,
            positiveButton = resourceProvider.getStringRes(ResourceIds.watchPromo) to { watchPromo() },
            activationData = ActivationData(
                type = type,
                contact = company?.let { ContactPartnerCompany(it.name, it.phones, it.url) },
                promoPeriod = tvSession.promo,
                uniq = tvSession.uniqDevice
            ),
            type = if (type == ActivationData.Type.ACTIVATION) DialogType.ACTIVATION else DialogType.SUSPEND
        )
    }
}
