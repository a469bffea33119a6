/*
 * Backs a paid-content info screen for a channel and its tariff purchase flow. It zips
 * tariff-comparison info with the user's payment promotion into a cached view state, then renders
 * that state for a channel picked by level. Separately, it loads and sorts available tariffs, and
 * on selection either changes the tariff directly or hands off to a purchase flow. Results reach
 * the UI only through the nullable view set by attachView, so calls made before attachView or
 * after detachView have no visible effect. Subscriptions from loading and the hide timer share one
 * CompositeDisposable that dispose() clears.
 */
package com.lorranix.ngtv.ui.channelmenu.paidcontent

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.UtilsTariffs
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import com.lorranix.omegatvb2c.domain.model.User
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import app.contract.PlayerController
import app.contract.PlaylistPresenter
import app.platform.ResourceProvider
import analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import tv.hls.omegatv.box.R
import io.reactivex.schedulers.Schedulers
import schedulers.SchedulerProvider
import router.ActivityRouter
import java.util.concurrent.TimeUnit

class InfoPaidContentPresenter(
    private val activityRouter: ActivityRouter,
    private val channelsInteractor: PlaylistPresenter,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val eventTracker: AnalyticsTracker,
    private val changeTariffUseCase: ChangeTariffUseCase,
    private val rxSchedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val playbackNavigatorContract: PlayerController
) {

    /**
     * Holds subscriptions from updateInfo, loadTariffs and startHideTimer, so one clear cancels
     * pending loads and the timer together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until attachView and again after detachView; every callback reaches it through a safe
     * call, so results that arrive without a view are dropped.
     */
    private var view: InfoPaidContentView? = null
    /**
     * Set only by setChannelName and read only when trackInfoEvent opens the payment screen; it
     * stays null if setChannelName was never called.
     */
    private var channelName: String? = null
    /**
     * Written by updateInfo on success; once set, showChannel reuses it and swaps in the new
     * channel instead of reloading tariff and promotion data.
     */
    private var viewState: PaidContentViewState? = null

    data class PaidContentViewState(
        val compareTariff: Pair<TariffInfo, TariffInfo>,
        val channel: ChannelItem,
        val paymentPromotionType: PaymentPromotionType
    )

    /**
     * Does nothing when the state is null or no view is attached.
     */
    private fun render(state: PaidContentViewState?, fullScreen: Boolean) {
        state?.let { it ->
            view?.showChannelInfo(
                it.channel,
                it.compareTariff,
                it.paymentPromotionType,
                fullScreen
            )
        }
    }

    fun attachView(view: InfoPaidContentView) {
        this.view = view
    }

    private fun createViewState(
        channel: ChannelItem,
        compareTariff: Pair<TariffInfo, TariffInfo>,
        paymentPromotion: PaymentPromotionType
    ): PaidContentViewState {
        return PaidContentViewState(compareTariff, channel, paymentPromotion)
    }

    /**
     * The zip emits only after both requests succeed. If either fails, the error is only logged,
     * viewState is left as it was and onResult is not called. doOnSuccess runs before onResult, so
     * the callback already sees viewState updated. With the default null callback, the call only
     * refreshes the cache.
     */
    private fun updateInfo(
        item: ChannelItem,
        onResult: ((PaidContentViewState) -> Unit)? = null
    ) {
        disposables.add(Single.zip(
            getAvailableTariffsUseCase.getCompareTariffInfo(),
            getUserInfoUseCase.getPaymentPromotion(),
            { compareTariff, paymentPromotion ->
                createViewState(item, compareTariff, paymentPromotion)
            }
        )
            .observeOn(schedulerProvider.mainThread())
            .doOnSuccess { viewState = it }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onSuccess = { onResult?.invoke(it) }))
    }


    /**
     * clear() disposes the held subscriptions but keeps the container usable, so later loads can
     * still add to it.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Checks isLive once a second. On the first tick where playback is not live, it calls
     * onStageShown and then stops. For example, if playback stays live for three ticks, the view
     * is notified at about four seconds.
     */
    fun startHideTimer() {
        // Checks every second and hides the view once playback is no longer live
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Applies the same live check as onNext but does not stop anything itself.
                override fun onError(e: Throwable) {
                    if (!playbackNavigatorContract.isLive) {
                        view?.onStageShown()
                    }
                }

                override fun onNext(t: Long) {
                    if (!playbackNavigatorContract.isLive) {
                        view?.onStageShown()
                        // Calling onComplete directly is what stops the loop: it runs the
                        // presenter's dispose(), which clears this timer and also any load still
                        // pending.
                        onComplete()
                    }
                }

                override fun onComplete() {
                    dispose()
                }
            })
    }

    /**
     * Both requests must succeed. The full list is mapped by zipTariffs and then sorted by price
     * on the main thread. A channel response code of 200 shows the sorted list with the channel
     * name and id; any other code shows its message. Request errors are only logged.
     */
    fun loadTariffs(id: Int, channelName: String) {
        val zipTariffs: Single<Pair<List<Tariff>, ChannelTariff>> = Single.zip(
            getAvailableTariffsUseCase.getAvailableTariffs(),
            getAvailableTariffsUseCase.getAvailableTariffsForChannel(id),
            { list, channelTariff -> zipTariffs(list, channelTariff) }
        )
        disposables.add(
            zipTariffs.observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = { Timber.d(it) },
                    onSuccess = {
                        if (it.second.code == 200) {
                            view?.showTariffs(
                                UtilsTariffs().sortByPrice(it.first) to it.second,
                                channelName,
                                id
                            )
                        } else {
                            view?.showError(it.second.msg)
                        }
                    }
                )
        )
    }

    /**
     * Passes a placeholder channel and no callback, so nothing renders; only viewState is
     * refreshed, and showChannel later replaces that channel with a real one.
     */
    fun refreshInfo() {
        updateInfo(ChannelItem.emptyChannel())
    }


    /**
     * Tracking and the payment screen both use the same source tag; the channel name comes from
     * the field set by setChannelName.
     */
    fun trackInfoEvent(
        futureTariffsPricePerDay: Float,
        tariffName: String,
        futureTariffsTrialDuration: Int,
        trialDuration: Int
    ) {
        eventTracker.trackClickSubscribePremium("info_paid_content")
        activityRouter.openPayment(
            "info_paid_content",
            futureTariffsPricePerDay,
            tariffName,
            futureTariffsTrialDuration,
            trialDuration,
            channelName
        )
    }

    companion object {
        /**
         * Lives in the companion so the zip lambda in loadTariffs can call it without touching
         * instance state.
         */
        private fun zipTariffs(
            list: List<Tariff>,
            channelTariff: ChannelTariff
        ): Pair<List<Tariff>, ChannelTariff> {
            return UtilsTariffs().mapTariffs(list) to channelTariff
        }
    }

    /**
     * The balance must be strictly greater than the tariff's daily price. With a balance of 10.0
     * and a price of 10.0 the view is asked to buy; with 10.5 the tariff is changed directly,
     * passing the current tariff's daily price. Errors are only logged.
     */
    fun selectTariff(tariff: Tariff, level: Int) {
        eventTracker.trackTariffRequest("info_paid_content", tariff.id)
        getUserInfoUseCase.getUserInfo()
            .subscribeOn(rxSchedulerProvider.io())
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribe(object : SingleObserver<User> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Timber.e("getTUserInfoError: %s", e.localizedMessage)
                }

                override fun onSuccess(t: User) {
                    if (t.balance > tariff.pricePerDay) {
                        changeTariff(t.currentTariff.pricePerDay, tariff)
                    } else {
                        view?.buyTariff(tariff, level)
                    }
                }
            })
    }

    /**
     * pricePerDay is the current tariff's daily price and selects which dialog appears. A cheaper
     * new tariff (5 against 8) shows the changes-within-a-day notice with a no-op button. An equal
     * or dearer one shows the named change message, whose button closes the screen. A failure
     * shows the throwable's text in an error dialog.
     */
    fun changeTariff(pricePerDay: Float, tariff: Tariff) {
        changeTariffUseCase.changeTariff(tariff)
            .observeOn(rxSchedulerProvider.mainThread())
            .subscribeOn(rxSchedulerProvider.io())
            .subscribe(object : SingleObserver<ChangeTariffUseCase.Result> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    view?.showDialog(
                        DialogBundle(
                            e.toString(),
                            positiveButton = resourceProvider.getStringRes(R.string.dialog_seen) to
                                    {
                                    },
                            type = DialogType.ERROR
                        )
                    )
                }

                override fun onSuccess(t: ChangeTariffUseCase.Result) {
                    if (tariff.pricePerDay < pricePerDay) {
                        view?.showDialog(
                            DialogBundle(
                                resourceProvider.getStringRes(R.string.message_tariff_changes_within_day),
                                positiveButton = resourceProvider.getStringRes(R.string.dialog_seen) to
                                        {
                                        },
                                type = DialogType.INFORMATION
                            )
                        )
                    } else {
                        view?.showDialog(
                            DialogBundle(
                                resourceProvider.getFormattedString(
                                    R.string.message_tariff_change,
                                    tariff.name
                                ),
                                positiveButton = resourceProvider.getStringRes(R.string.dialog_seen) to
                                        ::closeScreen,
                                type = DialogType.INFORMATION
                            )
                        )
                    }
                }
            })
    }

    /**
     * Used as the button action of the dialog that confirms a change to an equal or dearer tariff.
     */
    private fun closeScreen() {
        activityRouter.close()
    }


    /**
     * A null channel at this level does nothing. With a cached state, it renders at once with the
     * new channel; otherwise it loads the state first and renders when that succeeds.
     */
    fun showChannel(level: Int, fullScreen: Boolean) {
        channelsInteractor.getChannelAt(level)?.let { channel ->
            val currentViewState = viewState
            if (currentViewState != null) {
                render(currentViewState.copy(channel = channel), fullScreen)
            } else {
                updateInfo(channel) {
                    render(it, fullScreen)
                }
            }
        }

    }

    /**
     * Must be called before trackInfoEvent for the payment screen to receive the name.
     */
    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }


    /**
     * Pending subscriptions keep running, but their view calls become no-ops; dispose() is what
     * cancels them.
     */
    fun detachView() {
        this.view = null
    }

}
