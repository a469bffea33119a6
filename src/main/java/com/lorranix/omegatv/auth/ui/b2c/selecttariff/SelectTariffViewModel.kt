/*
 * Drives the tariff-selection screen. loadData starts the user request and the tariff request one
 * after another without waiting, and their results land in LiveData fields that the screen reads
 * through the getters. The user's balance decides what selecting a tariff does: if it is above the
 * tariff's daily price, a change is requested from the server; otherwise the tariff is only
 * published as selected. Failed loads and server errors end in the same error dialog. Every
 * subscription is passed to addDisposable.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorranix.core.AuthConfig
import com.lorranix.core.SessionManager
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.logging.Logger
import base.BaseViewModel
import base.ViewCommand
import app.platform.ResourceProvider
import preferences.PreferencesHelper
import schedulers.SchedulerProvider

internal class SelectTariffViewModel(
    private val authConfig: AuthConfig,
    private val authMethod: PhoneAuthMethod,
    private val getDeviceActivationCode: GetActivationCodeUseCase,
    private val sessionManager: SessionManager,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val authenticator: Authenticator,
    private val rxSchedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val preferencesHelper: PreferencesHelper,
    private val eventTracker: AnalyticsTracker,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val changeTariffUseCase: ChangeTariffUseCase,
) : BaseViewModel() {

    private val loading = MutableLiveData(true)

    private val timestamp = MutableLiveData<Long>()
    private val isLoading: LiveData<Boolean> = loading

    /**
     * Assigned only in loadUserInfo's onSuccess; selectTariff reads it and does nothing until it
     * has been assigned.
     */
    lateinit var userVal: User
    /**
     * This is lateinit, so it must be assigned before dispatchSession or finishDispatch is called,
     * or they throw UninitializedPropertyAccessException.
     */
    lateinit var resultDispatcher: AuthView


    private val balance = MutableLiveData<Float>()
    private val tariffs = MutableLiveData<List<Tariff>>()
    private val selectedTariff = MutableLiveData<Tariff>()
    private val errorMessage = MutableLiveData<String>()

    private val dialog = MutableLiveData<DialogBundle>()


    /**
     * Only ServerInternalError produces a dialog; any other throwable that reaches here is
     * dropped, and changeTariff only logs it.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is ServerInternalError -> {

                showErrorDialog()

            }
        }
    }

    private fun showErrorDialog() {
        // Setting value directly needs the main thread; every caller runs inside an observer that
        // delivers on the main thread. The positive button carries an empty action.
        dialog.value =
            DialogBundle(
                resourceProvider.getStringRes(ResourceIds.serverErrorMessage),
                positiveButton = resourceProvider.getStringRes(ResourceIds.errorDialogButton) to {},
                type = DialogType.ERROR
            )
    }

    fun loadUserInfo() {
        // The request runs on the io scheduler and results arrive on the main thread, so onSuccess
        // can set LiveData values directly.
        getUserInfoUseCase.getUserInfo().subscribeOn(rxSchedulerProvider.io())
            .observeOn(rxSchedulerProvider.mainThread()).subscribe(object :
                SingleObserver<User> {
                override fun onSuccess(t: User) {

                    // From this point on, selectTariff stops ignoring calls.
                    userVal = t
                    balance.value = t.balance

                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    Logger.e("getTUserInfoError: %s", e.localizedMessage)
                    showErrorDialog()
                }
            })
    }


    fun dispatchSession(tvSession: TVSession) {
        resultDispatcher.onSessionAccepted(tvSession)
    }

    fun navigateBack() {
        sendCommand(ViewCommand.Back)
    }

    fun selectTariff(tariff: Tariff) {
        // A selection made before the user has loaded is dropped without being tracked.
        if (!::userVal.isInitialized) return
        eventTracker.trackTariffRequest(
            "SELECT_TARIFF",
            tariff.id
        )

        // The comparison is strict: with a balance of 10 and a pricePerDay of 10, no change is
        // requested and the tariff is only published as selected.
        if (userVal.balance > tariff.pricePerDay) {

            // The current tariff's daily price is passed along so that the success message can
            // tell whether the new tariff is cheaper.
            changeTariff(userVal.currentTariff.pricePerDay, tariff)

        } else {

            // If the balance does not cover the tariff, no request is made; the tariff is only
            // pushed to selectedTariff for the screen.
            selectedTariff.value = tariff

        }


    }

    fun changeTariff(currentTariffPricePerDay: Float, tariff: Tariff) {


        // No subscribeOn is applied here, so the use case's own scheduling decides where the
        // request runs; only delivery is moved to the main thread.
        val disposable =
            changeTariffUseCase.changeTariff(tariff).observeOn(rxSchedulerProvider.mainThread())

        addDisposable(
            disposable.subscribeBy(onError = {
                handleError(it)

                Logger.log("onError: " + it)


            }, onSuccess = {

                val string: String = if (tariff.pricePerDay < currentTariffPricePerDay) {
                    // If the new tariff is cheaper, for example 8 per day against a current 10,
                    // the lower-price text is used; equal or higher prices get the text naming the
                    // tariff. Either way the text is published through errorMessage.
                    resourceProvider.getStringRes(ResourceIds.tariffChangeLowerPrice)
                } else {
                    resourceProvider.getFormattedString(ResourceIds.tariffChangedTo, tariff.name)
                }


                errorMessage.value = string
            })
        )
    }

    fun finishDispatch() {
        resultDispatcher.onReset()
    }

    fun getBalance(): MutableLiveData<Float> {
        return balance
    }

    fun getDialog(): MutableLiveData<DialogBundle> {
        return dialog
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage

    }

    /**
     * Neither load waits for the other, so tariffs can arrive before userVal is set.
     */
    fun loadData() {
        loadUserInfo()
        loadTariffs()
    }

    fun getSelectedTariff(): MutableLiveData<Tariff> {
        return selectedTariff
    }

    fun getTariffs1(): MutableLiveData<List<Tariff>> {
        return tariffs
    }

    fun loadTariffs() {


        getAvailableTariffsUseCase.getAvailableTariffs().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                SingleObserver<List<Tariff>> {
                override fun onSuccess(t: List<Tariff>) {

                    // Tariffs with a zero monthly price are not shown
                    val list = mutableListOf<Tariff>()


                    // Uses an exact float comparison: a monthly price of 0.0 is dropped, while
                    // 0.01 is kept.
                    t.forEach { if (it.pricePerMonth != 0f) list.add(it) }

                    // postValue posts the list to the main thread for a later pass, even though
                    // this callback already runs there.
                    getTariffs1().postValue(list)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // Any failure shows the server-error dialog, and tariffs keeps its previous
                    // value.
                    showErrorDialog()
                }
            })


    }
}
