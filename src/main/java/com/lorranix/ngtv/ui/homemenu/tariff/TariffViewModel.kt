/*
 * Loads the tariffs a user can pick and handles a pick by reading the user's info, then sending
 * the user either to payment or to a direct tariff change. Results reach the screen through
 * LiveData fields: tariffs for the list, dialogBundle for dialogs and message for short texts.
 * Each Rx subscription is stored with addDisposable from BaseViewModel, either from the
 * subscribeBy result or through UserInfoObserver.onSubscribe.
 */
package com.lorranix.ngtv.ui.homemenu.tariff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.platform.ResourceProvider
import base.BaseViewModel
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import com.lorranix.omegatvb2c.domain.usecases.TariffUseCase
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import router.ActivityRouter
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R

class TariffViewModel(
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val getListChannelsForTariffUseCase: TariffUseCase,
    private val changeTariffUseCase: ChangeTariffUseCase,
    private val activityRouter: ActivityRouter,
    private val eventTracker: AnalyticsTracker,
    private val resourceProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerProvider,
    private val getUserInfoUseCase: GetUserInfoUseCase
) : BaseViewModel() {

    private val loadingState = MutableLiveData(false)
    private val changeState = MutableLiveData(false)
    val tariffs = MutableLiveData<List<Tariff>>()
    var dialogBundle = MutableLiveData<DialogBundle?>()
    var message = MutableLiveData<String?>()

    val channels = MutableLiveData<List<ChannelInfo>>()
    val categories = MutableLiveData<List<String>>()

    val loading: LiveData<Boolean> = loadingState
    val changeInProgress: LiveData<Boolean> = changeState

    /**
     * Results are observed on the main thread so tariffs can be set through value; a failure only
     * logs and leaves tariffs as they were.
     */
    fun loadTariff() {
        getAvailableTariffsUseCase.getAvailableTariffs()
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribeBy(
                onError = {
                    logError("loadTariff: ${it.message}")
                },
                onSuccess = { list ->
                    tariffs.value = list
                }
            ).apply {
                addDisposable(this)
            }
    }

    /**
     * Records the request for analytics first, then fetches the user on the io scheduler;
     * UserInfoObserver picks the next step from the balance.
     */
    fun chooseTariff(tariff: Tariff, position: Int) {
        eventTracker.trackTariffRequest("HomeMenu",tariff.id)

        getUserInfoUseCase.getUserInfo()
            .subscribeOn(rxSchedulerProvider.io())
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribe(UserInfoObserver(tariff, this, position))
    }

    /**
     * Carries the chosen tariff and its list position into the callback, so the view model keeps
     * no selection state between the request and the result.
     */
    internal class UserInfoObserver(val tariff: Tariff, private val model: TariffViewModel,val position: Int) :
        SingleObserver<User> {

        override fun onSuccess(t: User) {
            // Balance must be strictly greater than one day's price: a balance of 10 with
            // pricePerDay 10 goes to openPayment.
            if (t.balance > tariff.pricePerDay) {
               // Any nonzero daysPromo sends the user to promo payment even when the balance is
               // enough; otherwise the tariff changes directly, with the current tariff's daily
               // price passed on for comparison.
               if(tariff.daysPromo != 0){
                   model.openPaymentWithPromo(tariff)
               } else {
                   model.selectTariffOmega(t.currentTariff.pricePerDay, tariff)
               }
            } else {
                model.openPayment(tariff,position);
            }
        }

        /**
         * A failed user lookup shows an error dialog with the exception text, falling back to
         * toString when there is no localized message.
         */
        override fun onError(e: Throwable) {
            timber.log.Timber.d("getTUserInfoError: %s", e.localizedMessage);
            model.dialogBundle.value = DialogBundle(
                msg = e.localizedMessage ?: e.toString(),
                positiveButton = model.resourceProvider.getStringRes(R.string.dialog_seen) to {},
                type = DialogType.ERROR
            )
        }

        /**
         * Registering here ties this subscription to the view model's disposables, since
         * subscribing with an observer returns no Disposable.
         */
        override fun onSubscribe(d: Disposable) {
            model.addDisposable(d)
        }
    }

    fun selectTariff(tariff: Tariff) {
        changeTariffUseCase.changeTariff(tariff)
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribeBy(
                onError = {
                    logError("onError: $it")
                },
                onSuccess = {
                }
            ).apply {
                addDisposable(this)
            }
    }


    /**
     * Changes the tariff and then tells the user how: a cheaper tariff, such as 3.0 against a
     * current 5.0, gets an information dialog, while an equal or dearer one gets a formatted
     * message naming the tariff.
     */
    fun selectTariffOmega(currentPrice: Float, tariff: Tariff) {
        changeTariffUseCase.changeTariff(tariff)
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribeBy(
                onError = {
                    logError("onError: $it")
                },
                onSuccess = {
                   if(tariff.pricePerDay < currentPrice) {
                       dialogBundle.value = DialogBundle(
                           msg = resourceProvider.getStringRes(R.string.message_tariff_changes_within_day),
                           negativeButton = resourceProvider.getStringRes(R.string.dialog_seen) to {},
                           type = DialogType.INFORMATION
                       )
                   } else {
                       message.value = resourceProvider.getFormattedString(R.string.message_tariff_change, tariff.name)
                   }
                }
            ).apply {
                addDisposable(this)
            }
    }

    fun openPaymentWithPromo(tariff: Tariff) {
        activityRouter.openPromoPayment("home_menu_payment",tariff.pricePerMonth, tariff.name,-1)
    }

    /**
     * Both payment routes pass the monthly price and the name; only this one also passes the
     * tariff id and the list position.
     */
    fun openPayment(tariff: Tariff, position: Int) {
        activityRouter.openPayment("home_menu_payment",tariff.pricePerMonth, tariff.name,tariff.id,position)
    }

    companion object

}
