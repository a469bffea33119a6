/*
 * Drives the home-menu payment screen: it loads the days left in the current tariff into a
 * LiveData view state, applies promocodes and turns the server's result codes into user-facing
 * text, and hands navigation to the activity router. loadData publishes LOADING at once and later
 * SUCCESS or ERROR, each wrapped in a Result. A successful promocode goes through
 * onPromocodeApplied, which starts loadUser to refresh the user LiveData and then sets the message
 * flags. loadData and loadUser register their subscriptions with addDisposable from BaseViewModel.
 */
package com.lorranix.ngtv.ui.homemenu.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import analytics.AnalyticsTracker

import base.BaseViewModel

import com.lorranix.core.AuthConfig

import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.usecases.GetLeftDaysInTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetPaymentMethodsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import com.lorranix.omegatvb2c.domain.usecases.SetPromocodeUseCase

import app.contract.PlayerScreen

import io.reactivex.SingleObserver

import io.reactivex.rxkotlin.subscribeBy

import io.reactivex.disposables.Disposable

import timber.log.Timber

import app.platform.ResourceProvider

import router.ActivityRouter

import schedulers.SchedulerProvider

import tv.hls.omegatv.box.R

/**
 * Two scheduler providers are injected: schedulerProvider serves only loadData's main-thread hop,
 * while rxSchedulerProvider supplies both the io and main schedulers for loadUser.
 */
class PaymentViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val getBalanceDaysUseCase: GetLeftDaysInTariffUseCase,
    private val setPromocodeUseCase: SetPromocodeUseCase,
    private val subscriptionUseCase: GetPaymentMethodsUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val rxSchedulerProvider: SchedulerProvider,
    private val dialogManager: PlayerScreen,
    private val activityRouter: ActivityRouter,
    private val resourceProvider: ResourceProvider,
    private val eventTracker: AnalyticsTracker,
    private val authConfig: AuthConfig
) : BaseViewModel() {

    /**
     * Kept private so that only this class changes it. Screens observe it through viewStateData.
     * Writes use setValue, so they must happen on the main thread.
     */
    private val viewState = MutableLiveData<Result>()
    val viewStateData: LiveData<Result> = viewState

    /**
     * Receives either the text for a promocode error code, the generic error template, or the
     * formatted success text with the promocode value.
     */
    var message = MutableLiveData<String>()
        private set

    /**
     * Despite its name, this is set only on the success path, when the promocode response has
     * onehrn set, and it then carries the payment_promocode_success_empty string.
     */
    var errorMessage = MutableLiveData<String>()
        private set

    /**
     * Starts false and is set to true after each successful promocode. Nothing in this class
     * resets it.
     */
    var promocodeApplied = MutableLiveData(false)
        private set

    private val useCaseLoading = MutableLiveData(false)
    val useCaseLoadingState: LiveData<Boolean> = useCaseLoading

    /**
     * Filled only by loadUser through postValue. It stays empty until the first successful load.
     */
    private val user = MutableLiveData<User>()

    /**
     * Returns the mutable instance itself, not a read-only view.
     */
    fun getUser(): MutableLiveData<User> {
        return user
    }

    /**
     * Compares by value, like a data class. For example, two Result(State.LOADING) are equal
     * because both bundles are null.
     */
    class Result(private val currentState: State, private val resultBundle: ResultBundle? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (currentState != other.currentState) return false
            if (resultBundle != other.resultBundle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = currentState.hashCode()
            // Uses the usual 31-multiplier combination. A null bundle adds 0.
            result = 31 * result + (resultBundle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(currentState=$currentState, resultBundle=$resultBundle)"
        }
    }

    /**
     * SuccessBundle is the only subtype declared, and only SUCCESS results carry it.
     */
    sealed class ResultBundle {
        class SuccessBundle(
            private val tariffName: String,
            private val isFreeTariff: Boolean,
            private val leftDays: Int,
            private val autoPaymentEnabled: Boolean,
            private val paymentPromotionType: PaymentPromotionType?
        ) : ResultBundle() {
            /**
             * Equal only when all five fields match. paymentPromotionType may be null on both
             * sides.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SuccessBundle) return false

                if (tariffName != other.tariffName) return false
                if (isFreeTariff != other.isFreeTariff) return false
                if (leftDays != other.leftDays) return false
                if (autoPaymentEnabled != other.autoPaymentEnabled) return false
                if (paymentPromotionType != other.paymentPromotionType) return false

                return true
            }

            override fun hashCode(): Int {
                var result = tariffName.hashCode()
                // Booleans hash as 1 or 0, so the hash changes whenever either flag changes.
                result = 31 * result + (if (isFreeTariff) 1 else 0)
                result = 31 * result + leftDays
                result = 31 * result + (if (autoPaymentEnabled) 1 else 0)
                result = 31 * result + (paymentPromotionType?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "SuccessBundle(tariffName=$tariffName, isFreeTariff=$isFreeTariff, leftDays=$leftDays, " +
                    "autoPaymentEnabled=$autoPaymentEnabled, paymentPromotionType=$paymentPromotionType)"
            }
        }
    }

    fun openTariffPayment(productFloat: Float, tariffName: String) {
        // Passes the screen tag, the amount and the name through unchanged, together with a fixed
        // -1 as the last argument.
        activityRouter.openTariffPayment(HOME_MENUE_PAYMENT_SCREEN, productFloat, tariffName, -1)
    }

    fun closeScreen() {
        activityRouter.close()
    }

    /**
     * LOADING is posted before the request, then SUCCESS with the tariff days or ERROR.
     */
    fun loadData() {
        log("loadData")
        // setValue is synchronous, so observers see LOADING before the request is even subscribed.
        viewState.setValue(Result(State.LOADING))
        addDisposable(
            getBalanceDaysUseCase
                .getDaysLeftInTariff()
                .doOnSubscribe { }
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    { log("onError: ${it.message}"); viewState.setValue(Result(State.ERROR)) },
                    {
                        // autoPaymentEnabled is always false here, whatever the response holds.
                        viewState.setValue(
                            Result(
                                State.SUCCESS,
                                ResultBundle.SuccessBundle(
                                    it.tariffName,
                                    it.isFreeTariff,
                                    it.days,
                                    false,
                                    it.paymentPromotionType
                                )
                            )
                        )
                    }
                )
        )
    }

    fun onPromocodeApplied(promocode: Promocode) {
        // The user reload starts first and runs asynchronously, so the flags below are set before
        // the refreshed user arrives.
        loadUser()
        promocodeApplied.setValue(true)
        // With onehrn set, the fixed success_empty text goes to errorMessage. Otherwise message
        // gets the success template filled with the string form of response.value.
        if (promocode.response.onehrn) {
            errorMessage.setValue(resourceProvider.getStringRes(R.string.payment_promocode_success_empty))
        } else
            message.setValue(
                resourceProvider.getFormattedString(
                    R.string.payment_promocode_success, promocode.response.value.toString()
                )
            )
    }

    /**
     * No schedulers are applied, so the callbacks run on whichever thread the use case's Single
     * emits on, while they still write with setValue.
     */
    fun applyPromocode(code: String) {
        setPromocodeUseCase.applyPromocode(code)
            .subscribe(object : SingleObserver<Promocode> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(t: Promocode) {
                    // Result codes returned by the server for the promocode request
                    when (t.code) {
                        // Only 200 counts as success. Each listed 4xxx code maps to its own string
                        // resource. Any other code, such as 4010, falls through to the generic
                        // template, which is filled with the server's msg.
                        RESPONSE_CODE_SUCCESS -> onPromocodeApplied(t)
                        4007 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4007)
                        )
                        4005 -> message.setValue(
                            resourceProvider.getStringRes(
                                R.string.homemenu_promocode_error_4005
                            )
                        )
                        4008 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4008)
                        )
                        4009 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4009)
                        )
                        4046 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4046)
                        )
                        4000 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4000)
                        )
                        4006 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4006)
                        )
                        4011 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4011)
                        )
                        4064 -> message.setValue(
                            resourceProvider.getStringRes(R.string.homemenu_promocode_error_4064)
                        )
                        else -> message.setValue(
                            resourceProvider.getFormattedString(
                                R.string.payment_promocode_error,
                                t.msg
                            )
                        )
                    }
                }

                // A failed request, as opposed to a non-200 code, uses the same generic template
                // filled with the exception's localized message.
                override fun onError(e: Throwable) {
                    message.setValue(
                        resourceProvider.getFormattedString(
                            R.string.payment_promocode_error,
                            e.localizedMessage
                        )
                    )
                }
            })
    }

    fun exitPaymentScreen() {
        // The click is tracked before navigation, and both calls receive the same screen tag.
        eventTracker.trackClickSubscribePremium(HOME_MENUE_PAYMENT_SCREEN)
        activityRouter.openSubscription(HOME_MENUE_PAYMENT_SCREEN)
    }

    fun loadUser() {
        getUserInfoUseCase.getUserInfo()
            .subscribeOn(rxSchedulerProvider.io())
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribe(object : SingleObserver<User> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the Disposable lets BaseViewModel manage this request.
                    addDisposable(d)
                }
                override fun onSuccess(t: User) {
                    // postValue queues the update to the main thread even though this callback
                    // already runs there.
                    user.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // The failure is only logged. The user LiveData keeps its previous value and
                    // no state or message is published.
                    Timber.d("TokenResponse Error: %s", e.localizedMessage)
                }
            })
    }

    /**
     * loadData moves through these states in order: LOADING, then SUCCESS or ERROR.
     */
    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object {
        /**
         * Identifies this screen to the router and to the analytics tracker.
         */
        private const val HOME_MENUE_PAYMENT_SCREEN = "home_menu_payment"
        /**
         * Compared against Promocode.code in applyPromocode.
         */
        private const val RESPONSE_CODE_SUCCESS = 200
    }
}
