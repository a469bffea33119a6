/*
 * Backs a screen that tells the user the device or tariff limit has been reached and offers ways
 * out: unbinding a device, switching to the base tariff, subscribing, or changing phone.
 * Construction starts load(), which fetches the user, then the tariff comparison, alongside the
 * per-tariff device maximum. setupView then fills DeviceManagerState for the current warningType,
 * and viewState() maps that state for the fragment, applying any title or message overrides. User
 * actions re-fetch the user and then bind the device, redraw, send view commands, raise a
 * navigation event or post an error. currentUser, tariffPair and currentTariffInfo are written by
 * Rx callbacks and read by later actions, so they are null until the matching fetch has succeeded.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.auth3.AppSettings
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.session.SessionManager2
import analytics.AnalyticsTracker
import com.lorranix.core.AuthConfig
import com.lorranix.core.exception.CanceledException
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.storeRenvoriaFlags
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.model.setCurrentDevice
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase as DeactivateDeviceUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase as GetActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import base.BaseViewModel
import livedata.LiveEvent as SingleLiveEvent
import base.ViewCommand
import preferences.PreferencesHelper
import schedulers.SchedulerProvider

/**
 * Two SchedulerProvider instances are injected: rxSchedulerProvider is used only by bindDevice,
 * and schedulerProvider is used for every other main-thread hop.
 */
class DeviceManagerViewModel(
    private val b2CSessionManager: SessionManager2,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val changeTariffUseCase: ChangeTariffUseCase,
    private val unbindDeviceUseCase: DeactivateDeviceUseCase,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val preferencesHelper: PreferencesHelper,
    private val eventTracker: AnalyticsTracker,
    private val authConfig: AuthConfig,
    private val authenticator: Authenticator,
    private val rxSchedulerProvider: SchedulerProvider,
    private val appStorage: AppPreferences,
    private val gsonUtils: AppSettings,
    private val getDeviceActivationCode: GetActivationCodeUseCase

) : BaseViewModel() {

    /**
     * Must be assigned before cancelAuth runs or bindDevice succeeds with isAutoBind false;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var resultDispatcher: AuthView
    var needsReload: Boolean = false
    /**
     * Chooses what bindDevice does with the new session: when true it stores it and opens payment,
     * and when false it hands it to resultDispatcher.
     */
    var isAutoBind: Boolean = false

    /**
     * Replaced on every successful updateUserInfo; setMode and showPaymentScreen read it.
     */
    private var currentUser: User? = null
    /**
     * Written only through updateTariffsInfo, which only load uses; the CHANGE_TARIFF branch of
     * setupView dereferences it with !!, so that mode needs a completed load first.
     */
    private var tariffPair: Pair<TariffInfo, TariffInfo>? = null
    /**
     * The second element of the comparison pair; its pricePerMonth feeds getPromotionPaymentType,
     * and 129f is used when it is still null.
     */
    private var currentTariffInfo: TariffInfo? = null
    /**
     * Picks the branch in setupView and gates the follow-up work in unbindDevice and
     * maybeShowBaseWarning; NONE makes setupView a no-op.
     */
    var warningType: WarningType = WarningType.NONE
    /**
     * Marks the current entry in the device list and is the id checked by isBoundDevice.
     */
    var currentDeviceId: String = ""

    var code: String = ""

    /**
     * Starts non-null with DeviceManagerState.initial(), so valueOrThrow can only fail if null is
     * later written here.
     */
    private val stateData = MutableLiveData<DeviceManagerState>(DeviceManagerState.initial())
    private val uniqData = MutableLiveData<String>()
    /**
     * After a load, holds the negation of zipUserWithLimit's flag.
     */
    val loading = MutableLiveData<Boolean>()

    // UI
    val state: LiveData<DeviceManagerState> = stateData
    val navigation = SingleLiveEvent<NavigationEvent>()
    val uniq: LiveData<String> = uniqData
    var buttonEnabled = MutableLiveData<Boolean>(false)
        private set

    // Screen (DeviceManagerFragment); declared before init, which starts the load.
    private val bottomDividerHidden = MutableLiveData<Boolean>(true)
    /**
     * Written with value from main-thread callbacks, but with postValue in bindDevice.
     */
    private val errors = SingleLiveEvent<String>()
    /**
     * This override and messageOverride take precedence over the state's title and description in
     * toViewState.
     */
    private var titleOverride: String? = null
    private var messageOverride: String? = null
    private var serial: String = ""

    /**
     * If the load finishes while warningType is still NONE, setupView draws nothing; a later
     * setMode redraws from currentUser.
     */
    init {
        load()
    }

    //region AuthFlow

    enum class NavigationEvent {
        /**
         * The only navigation event; navigateToPayment emits it.
         */
        TO_PAYMENT,
    }

    private fun acceptSession(session: TVSession) {
        resultDispatcher.onSessionAccepted(session)
    }

    /**
     * Fetches an activation code, switches to the main thread, and then authenticates with that
     * code plus the domain-list JSON read from appStorage. A failure in either step is posted to
     * errors.
     */
    private fun bindDevice() {
        getDeviceActivationCode.getActivationCode()
            .observeOn(rxSchedulerProvider.mainThread())
            .flatMap {
                authenticator.authenticate(
                    it.code,
                    listDomainsJSON = appStorage.getString(AppPreferences.listDomainsKey),
                )
            }
            .subscribeBy(
                onError = { errors.postValue(it.message ?: it.toString()) },
                onSuccess = {
                    storeRenvoriaFlags(appStorage, it)
                    if (isAutoBind) {
                        // Auto-bind keeps the session locally instead of passing it on, then opens
                        // payment with the literal arguments true, false and 0f.
                        gsonUtils.saveTvSession(it)
                        sendCommand(
                            ViewCommand.Navigate(TariffScreenFactory.actionToPayment(true, false, 0f)),
                        )
                    } else {
                        // Reports the session to resultDispatcher, so resultDispatcher must
                        // already be set.
                        acceptSession(it)
                    }
                },
            ).track()
    }


    //endregion

    //region LoadData

    private fun setupView(user: User) {
        log("setupView: $warningType")
        log("setupView: $user")
        // Every branch copies the current state and replaces its fields. user.listPhones.first()
        // throws NoSuchElementException for a user with no phones, so the device-limit branches
        // need at least one.
        when (warningType) {
            // The third format argument here is the literal "1", where the premium and B2C
            // branches pass maxCountDevices.
            WarningType.MAX_DEVICE_BASE -> {
                val value = stateData.valueOrThrow
                stateData.value =
                    value.copy(
                        isLoading = false,
                        title = resourceProvider.getStringRes(ResourceIds.deviceLimitTitle),
                        description = resourceProvider.getFormattedString(
                            ResourceIds.deviceLimitBaseDescription,
                            user.listPhones.first(),
                            user.currentTariff.currentCountBoundDevices.toString(),
                            "1",
                        ),
                        devices = setCurrentDevice(
                            user.connectedDevices,
                            currentDeviceId,
                        ),
                        tariffPair = null,
                        hasDesc = true,
                        showTariffPrice = false,
                        needContentHolder = true,
                        promotionPaymentType = user.getPromotionPaymentType(
                            currentTariffInfo?.pricePerMonth ?: 129f,
                        ),
                    )
            }

            // Unlike the other device-limit branches, this one leaves isLoading and tariffPair as
            // they were in the previous state.
            WarningType.MAX_DEVICE_PREMIUM -> {
                val s = stateData.valueOrThrow
                stateData.value =
                    s.copy(
                        title = resourceProvider.getStringRes(ResourceIds.deviceLimitTitle),
                        description = resourceProvider.getFormattedString(
                            ResourceIds.deviceLimitPremiumDescription,
                            user.listPhones.first(),
                            user.currentTariff.currentCountBoundDevices.toString(),
                            user.currentTariff.maxCountDevices.toString(),
                        ),
                        devices = setCurrentDevice(
                            user.connectedDevices,
                            currentDeviceId,
                        ),
                        hasDesc = true,
                        showTariffPrice = false,
                        needContentHolder = false,
                        promotionPaymentType = null,
                    )
            }

            // The description takes five arguments: phone, bound count, maximum and the two
            // literal strings "colour1" and "colour2".
            WarningType.MAX_DEVICE_B2C -> {
                val s = stateData.valueOrThrow
                stateData.value =
                    s.copy(
                        isLoading = false,
                        title = resourceProvider.getStringRes(ResourceIds.deviceLimitTitle),
                        description = resourceProvider.getFormattedString(
                            ResourceIds.deviceLimitB2cDescription,
                            user.listPhones.first(),
                            user.currentTariff.currentCountBoundDevices.toString(),
                            user.currentTariff.maxCountDevices.toString(),
                            "colour1",
                            "colour2",
                        ),
                        devices = setCurrentDevice(
                            user.connectedDevices,
                            currentDeviceId,
                        ),
                        tariffPair = null,
                        hasDesc = true,
                        showTariffPrice = false,
                        needContentHolder = true,
                        promotionPaymentType = user.getPromotionPaymentType(
                            currentTariffInfo?.pricePerMonth ?: 129f,
                        ),
                    )
            }

            // Same shape as MAX_DEVICE_B2C; only the description resource differs.
            WarningType.MAX_DEVICE_B2C_MAX -> {
                val s = stateData.valueOrThrow
                stateData.value =
                    s.copy(
                        isLoading = false,
                        title = resourceProvider.getStringRes(ResourceIds.deviceLimitTitle),
                        description = resourceProvider.getFormattedString(
                            ResourceIds.deviceLimitB2cMaxDescription,
                            user.listPhones.first(),
                            user.currentTariff.currentCountBoundDevices.toString(),
                            user.currentTariff.maxCountDevices.toString(),
                            "colour1",
                            "colour2",
                        ),
                        devices = setCurrentDevice(
                            user.connectedDevices,
                            currentDeviceId,
                        ),
                        tariffPair = null,
                        hasDesc = true,
                        showTariffPrice = false,
                        needContentHolder = true,
                        promotionPaymentType = user.getPromotionPaymentType(
                            currentTariffInfo?.pricePerMonth ?: 129f,
                        ),
                    )
            }

            // Shows the comparison pair without a description or device list. It also leaves
            // isLoading unchanged, and it throws if tariffPair was never loaded.
            WarningType.CHANGE_TARIFF -> {
                val s = stateData.valueOrThrow
                stateData.value =
                    s.copy(
                        title = resourceProvider.getStringRes(ResourceIds.changeTariffTitle),
                        description = null,
                        devices = null,
                        tariffPair = tariffPair!!,
                        hasDesc = false,
                        showTariffPrice = true,
                        needContentHolder = true,
                        promotionPaymentType = user.getPromotionPaymentType(
                            currentTariffInfo?.pricePerMonth ?: 129f,
                        ),
                    )
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Switches to the base warning when another mode is active and the user has more than one
     * device or this device is not bound. For example, two connected devices give hasExtraDevice =
     * true, so the switch happens. The redraw runs on the main thread as a separate,
     * fire-and-forget Completable, apart from the caller's chain.
     */
    private fun maybeShowBaseWarning(user: User) {
        val hasExtraDevice = user.connectedDevices.size > 1
        val isInList = user.isBoundDevice(currentDeviceId)
        if (warningType != WarningType.MAX_DEVICE_BASE
            && (hasExtraDevice || !isInList)
        ) {
            Completable.fromAction {
                warningType = WarningType.MAX_DEVICE_BASE
                setupView(user)
            }
                .subscribeOn(schedulerProvider.mainThread())
                .subscribe()
        }
    }

    /**
     * Returns true when there are no connected devices and this one isn't bound, or when this
     * device is bound and at most one device is connected. hasMaxDevice is true only for size 0.
     * Traced: size 1 with this device bound gives true, size 1 with another device gives false,
     * and size 2 gives false.
     */
    private fun needsTariffChange(user: User): Boolean {
        val hasExtraDevice = user.connectedDevices.size > 1
        val isInList = user.isBoundDevice(currentDeviceId)
        val hasMaxDevice = 1 - user.connectedDevices.size > 0

        return (hasMaxDevice && !isInList) || (isInList && !hasExtraDevice)
    }

    /**
     * Calls resetTariff only when a change is needed and the user is not already on the base
     * tariff; in both of those cases an empty command follows. markAuthInProgress runs on
     * completion in every case, including when no change was needed.
     */
    private fun changeTariffOnBase(user: User) {
        val c: Completable = if (needsTariffChange(user)) {
            if (user.hasBaseTariff()) {
                Completable.complete().doOnComplete {
                    sendEmptyCommand()
                }
            } else {
                changeTariffUseCase.resetTariff().doOnComplete {
                    sendEmptyCommand()
                }
            }
        } else {
            Completable.complete()
        }
        // The doOnComplete callbacks above run on the thread that completes the source; only the
        // steps after this line are on the main thread.
        c.observeOn(schedulerProvider.mainThread())
            .doOnComplete {
                markAuthInProgress()
            }
            .subscribeBy(
                onError = { errors.value = it.message ?: it.toString() },
                onComplete = {
                    // Do nothing
                },
            ).track()
    }

    //endregion

    private fun updateUserInfo(): Single<User> =
        getUserInfoUseCase.getUserInfo()
            .doOnSuccess { currentUser = it }

    /**
     * Runs the tariff comparison fetch only after the upstream value arrives, stores the pair and
     * its second element, then re-emits the upstream value unchanged. A failure in either call
     * fails the whole Single.
     */
    private fun <T> updateTariffsInfo(): SingleTransformer<T, T> =
        SingleTransformer { up ->
            up.flatMap { t ->
                getAvailableTariffsUseCase.getCompareTariffInfo()
                    .doOnSuccess { pair -> currentTariffInfo = pair.second }
                    .doOnSuccess { pair -> tariffPair = pair }
                    .map { t }
            }
        }



    /**
     * The flag is true when the user's tariff allows fewer devices than maxCount. For example,
     * maxCountDevices 2 and maxCount 5 give true, so load sets loading to false.
     */
    private fun zipUserWithLimit(user: User, maxCount: Int): Pair<User, Boolean> {
        return Pair(user, user.currentTariff.maxCountDevices < maxCount)
    }

    /**
     * zip waits for both sources; if either fails, nothing is drawn and only the error message is
     * posted.
     */
    private fun load() {
        log("load: $warningType")
        Single.zip(
            updateUserInfo().compose(updateTariffsInfo<User>()),
            getAvailableTariffsUseCase.getMaxDevicesByTariffs(),
            ::zipUserWithLimit,
        )
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy(
                onError = { errors.value = it.message ?: it.toString() },
                onSuccess = { (user, showError) ->
                    setupView(user)
                    loading.value = !showError
                },
            ).track()
    }

    private fun sendEmptyCommand() {
        sendCommand(ViewCommand.Empty)
    }

    private fun showPaymentScreen(isHasSomePromo: Boolean) {
        // The !! throws NullPointerException if no user has been loaded yet or the tariff has no
        // price.
        val price = currentUser?.currentTariff?.pricePerMonth!!
        val navigate = TariffScreenFactory.actionToPayment(
            false,
            isHasSomePromo,
            price,
        )

        sendCommand(ViewCommand.Navigate(navigate))
    }

    private fun navigateToPayment() {
        navigation.value = NavigationEvent.TO_PAYMENT
    }

    /**
     * Sets the stored auth-flow flag to true; the base-tariff paths call this before the empty
     * command is sent.
     */
    private fun markAuthInProgress() {
        preferencesHelper.setAuthFlowState(true)
    }

    //region UserActions
    fun showTariffScreen() {
        sendCommand(ViewCommand.Navigate(TariffScreenFactory.actionToTariffs()))
    }

    /**
     * Re-fetches the user, may switch the screen to the base warning, and builds a pair (already
     * on base tariff, needs change). When no change is needed, the chain only completes. Otherwise
     * it marks auth in progress and sends an empty command, calling resetTariff first if the user
     * is not on the base tariff. Those callbacks run before the main-thread hop.
     */
    fun onWatchBaseClick() {
        eventTracker.trackClickWatchBase()
        updateUserInfo()
            .doOnSuccess { maybeShowBaseWarning(it) }
            .map { it.hasBaseTariff() to needsTariffChange(it) }
            .flatMapCompletable {
                if (!it.second) {
                    Completable.complete()
                } else {
                    if (it.first) {
                        Completable
                            .complete()
                            .doOnComplete {
                                markAuthInProgress()
                            }
                            .doOnComplete {
                                sendEmptyCommand()
                            }
                    } else {
                        changeTariffUseCase.resetTariff()
                            .doOnComplete {
                                markAuthInProgress()
                            }
                            .doOnComplete {
                                sendEmptyCommand()
                            }
                    }
                }
            }
            .observeOn(schedulerProvider.mainThread())
            .subscribeBy(
                onError = {
                    log("onWatchBasicClick [onError] : $it")
                    errors.value = it.message ?: it.toString()
                },
                onComplete = {
                    // Do nothing
                },
            )
            .track()
    }

    fun openPaymentScreen(isHasSomePromo: Boolean) {
        showPaymentScreen(isHasSomePromo)
    }

    fun onChangeTariffClick() {
        // "change_tariff" is the label recorded for this subscribe click.
        eventTracker.trackClickSubscribePremium("change_tariff")
        navigateToPayment()
    }

    fun cancelAuth() {
        // Reports cancellation through resultDispatcher, which therefore must already be set.
        resultDispatcher.onFailure(CanceledException())
    }
    //endregion

    fun resetSessionAndNavigate() {
        // The session is cleared before either the tariff screen (when omega_both) or the empty
        // command is sent.
        b2CSessionManager.clearSession()
        if (authConfig.omega_both) {
            showTariffScreen()
        } else {
            sendEmptyCommand()
        }
    }

    /**
     * Deactivates the device, then re-fetches the user. If the removed device was the current one,
     * the session is reset before the result handling below. Under omega_b2c the device is bound
     * again when the limit is no longer exceeded; otherwise the screen is redrawn. Without
     * omega_b2c, only the premium and base modes react: premium sends an empty command once a slot
     * is free, and base either changes tariff or redraws.
     */
    fun unbindDevice(device: Device) {
        unbindDeviceUseCase
            .deactivate(device)
            .andThen(updateUserInfo())
            .observeOn(schedulerProvider.mainThread())
            .doOnSuccess {
                if (device.isCurrent) {
                    resetSessionAndNavigate()
                }
            }
            .subscribeBy(
                onError = {
                    when (it) {
                        is ServerInternalError -> {
                            when (it.statusCode) {
                                // Only this server status code triggers a full reload; every other
                                // error is shown to the user.
                                MAXIMUM_NUMBER_S_OF_ATTEMPTS_CODE -> load()
                                else -> {
                                    errors.value = it.message ?: it.toString()
                                }
                            }
                        }

                        else -> {
                            errors.value = it.message ?: it.toString()
                        }
                    }
                },
                onSuccess = { user ->
                    if (authConfig.omega_b2c) {
                        if (!user.isDeviceLimitExceeded()) {
                            bindDevice()
                        } else {
                            setupView(user)
                        }
                    } else {
                        if (warningType == WarningType.MAX_DEVICE_PREMIUM) {
                            // When no slot is free, the premium mode does nothing further here.
                            if (user.hasAvailableSlotForBindDevive()) {
                                sendEmptyCommand()
                            }
                        }
                        if (warningType == WarningType.MAX_DEVICE_BASE) {
                            if (needsTariffChange(user)) {
                                changeTariffOnBase(user)
                            } else {
                                setupView(user)
                            }
                        }
                    }
                },
            )
            .track()
    }

    //region Screen (DeviceManagerFragment)

    fun navigationEvents(): LiveData<NavigationEvent> = navigation

    /** The state as the fragment draws it; title and message from the arguments win. */
    fun viewState(): LiveData<ViewState> = Transformations.map(state) { it.toViewState() }

    /** Messages of failed loads, each shown once. */
    fun errorMessages(): LiveData<String> = errors

    /** Kept here so the divider's state survives the view; starts hidden. */
    fun bottomDividerHiddenState(): MutableLiveData<Boolean> = bottomDividerHidden

    /**
     * Exposes the same LiveData as bottomDividerHiddenState, but read-only.
     */
    fun hideBottomDivider(): LiveData<Boolean> = bottomDividerHidden

    fun onBottomDividerClick(hidden: Boolean) {
        bottomDividerHidden.value = hidden
    }

    /** Sets warningType; once the user is loaded the screen is redrawn for it at once. */
    fun setMode(mode: WarningType) {
        warningType = mode
        currentUser?.let { setupView(it) }
    }

    fun setTitle(title: String?) {
        titleOverride = title
    }

    fun setMessage(message: String?) {
        messageOverride = message
    }

    /** The payload is this device's uniq; without one, currentDeviceId stays. */
    fun setPayload(payload: String?) {
        if (payload != null) currentDeviceId = payload
    }

    fun onBackPressed() = cancelAuth()

    fun onSubscribeClick() = onChangeTariffClick()

    fun onWatchBasicTariffClick() = onWatchBaseClick()

    /** Signs the phone's account out of this device (see resetSessionAndNavigate). */
    fun onChangePhoneClick() = resetSessionAndNavigate()

    /**
     * The serial is only stored and returned here; nothing in this class reads it.
     */
    fun serialNumber(): String = serial

    fun setSerialNumber(value: String) {
        serial = value
    }

    /**
     * Both containers stay hidden while loading; the comparison shows only with prices
     * (CHANGE_TARIFF); the base tariff is offered beside the device list where a content holder
     * is shown, and the subscribe button wherever a content holder is shown.
     */
    private fun DeviceManagerState.toViewState() = ViewState(
        hideContainers = isLoading,
        titleWarning = titleOverride ?: title,
        warningDescription = messageOverride ?: description,
        devices = devices,
        tariffs = if (showTariffPrice) tariffPair else null,
        showChangePhone = hasDesc,
        showWatchBasicTariff = devices != null && needContentHolder,
        promotion = promotionPaymentType,
        showSubscribe = needContentHolder,
    )

    /**
     * Hands each subscription to BaseViewModel's addDisposable; every Rx chain in this class ends
     * with it.
     */
    private fun Disposable.track() = addDisposable(this)

    //endregion

    companion object {
        // Compared against ServerInternalError.statusCode in unbindDevice.
        private const val MAXIMUM_NUMBER_S_OF_ATTEMPTS_CODE = 1907
    }
}

/**
 * Returns the current state or throws NullPointerException; setupView calls it before every copy.
 */
private val MutableLiveData<DeviceManagerState>.valueOrThrow: DeviceManagerState
    get() = value ?: throw NullPointerException(
        "BehaviorSubject<${DeviceManagerState::class.java}> not contain value.",
    )
