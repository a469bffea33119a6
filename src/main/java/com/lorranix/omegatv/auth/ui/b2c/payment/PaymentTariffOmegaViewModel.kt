/*
 * Drives a payment screen by loading the payment methods for an amount and tariff and turning them
 * into view states. The card method becomes a ReadyViewState holding a URL and a query string, and
 * a QR-code method is added to it. Load failures become an ErrorViewState whose retry button
 * repeats the last request with the stored amount, tariffId and orientation. The account balance
 * and the tariff list are loaded separately. progressVisible merges the account-loading flag with
 * the forms' loading state. onPaymentAttribute must run before reportPaymentAttribute or
 * cancelPayment, or the lateinit dispatcher throws.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import extensions.toQueryString
import io.reactivex.rxkotlin.subscribeBy
import preferences.PreferencesHelper
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import app.session.SessionManager2
import app.auth3.AppSettings
import app.prefs2.AppPreferences
import base.BaseViewModel
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import com.lorranix.core.exception.CanceledException
import com.lorranix.omegatv.auth.domain.exception.PaymentProcessException
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.activation.AuthError
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetPaymentMethodsUseCase
import com.lorranix.omegatvb2c.domain.usecases.getPaymentMethodsPortrait
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

class PaymentTariffOmegaViewModel(
    private val subscriptionUseCase: GetPaymentMethodsUseCase,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val preferencesHelper: PreferencesHelper,
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val authConfig: AuthConfig,
    private val deviceConfigHolder: DeviceConfigHolder,
    private val checkPaymentUseCase: CheckPaymentUseCase,
    private val getAvailableTariffsUseCase: GetAvailableTariffsUseCase,
    private val appStorage: AppPreferences,
    private val gsonUtils: AppSettings,
    private val b2CSessionManager: SessionManager2
) : BaseViewModel() {

    /**
     * Set only by onPaymentAttribute; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultPaymentDispatcher: PaymentResultListener

    /**
     * The last successfully loaded list, null until the first success; a failed reload keeps the
     * previous list, and findOrderId reads it.
     */
    private var paymentMethods: List<PaymentMethodOmega>? = null

    /**
     * amount, tariffId and orientationPort keep the last request so the error dialogs' retry can
     * repeat it; tariffId stays -1 until the first load.
     */
    var amount: Int = 0
        private set
    var tariffId: Int = -1
        private set
    var orientationPort: Boolean? = null
        private set

    /**
     * Account-loading flag: true from init until getUserInfo ends, and also cleared by
     * notifyPaymentFinished.
     */
    private val booleanLiveData = MutableLiveData<Boolean>(false)
    val booleanData: LiveData<Boolean> = booleanLiveData

    private val viewStateLiveData = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateLiveData
    val phoneLiveData = MutableLiveData<String>()

    sealed class ViewState {

        // platonData comes from the card method and liqpayData from the QR-code method; each pairs
        // the method's url with its postParameters as a query string, and liqpayData is null when
        // the list has no QR-code method.
        data class ReadyViewState(
            val platonData: Pair<String, String?>,
            val liqpayData: Pair<String, String?>? = null,
            val titlePayment: String,
            val titleUserId: String,
            val titleAmountToCharge: String,
            val textInfoAboutPayment: String,
        ) : ViewState()

        // Defaults to a visible spinner; hideLoading posts showLoading = false through this same
        // type.
        data class LoadingViewState(
            val showLoading: Boolean = true,
            val loadingMessage: String? = null
        ) : ViewState()

        data class ErrorViewState(
            val dialogBundle: DialogBundle,
            val throwable: Throwable
        ) : ViewState()
    }

    /**
     * Handed unchanged to the dispatcher each time reportPaymentAttribute is called.
     */
    private val paymentAttribute = AnalyticsTracker.PaymentAttribute("payment_omega")

    /**
     * Every retry goes through the three-argument loadCheckoutWebView with the stored values, so
     * it takes the same portrait or non-portrait path. For example, a ServerInternalError with
     * status 4051 gets the server dialog, and an UnknownHostException gets the no-connection
     * dialog.
     */
    private fun handleGetPaymentDataError(e: Throwable) {
        timber.log.Timber.e("handleGetPaymentDataError: $e")
        when {
            // Any other status code falls through to the unknown-error dialog.
            e is ServerInternalError && e.statusCode == 4051 -> {
                showServerError(e) {
                    loadCheckoutWebView(amount, tariffId, orientationPort)
                }
            }
            isNetworkError(e) -> showNetworkError(e) {
                loadCheckoutWebView(
                    amount,
                    tariffId,
                    orientationPort
                )
            }
            else -> showUnknowError(e) { loadCheckoutWebView(amount, tariffId, orientationPort) }
        }
    }

    private fun hideLoading() {
        viewStateLiveData.postValue(ViewState.LoadingViewState(false))
    }

    /**
     * Only these four types count as network errors; any other exception, including an
     * HttpException, reaches the unknown-error dialog.
     */
    private fun isNetworkError(throwable: Throwable): Boolean {
        return throwable is UnknownHostException || throwable is SSLHandshakeException || throwable is SocketException || throwable is SocketTimeoutException
    }

    private fun showNetworkError(e: Throwable, retryAction: () -> Unit) {
        // Reached only with the four types above. SSLHandshakeException, SocketException and
        // SocketTimeoutException are IOException subclasses, so only UnknownHostException takes
        // the first branch.
        when (e) {
            //NOTE интернет не доступен
            is UnknownHostException -> {
                val dialogBundle = DialogBundle(
                    type = DialogType.INFORMATION,
                    msg = resourceProvider.getStringRes(ResourceIds.errorNoConnection),
                    positiveButton = Pair(resourceProvider.getStringRes(ResourceIds.buttonRetry)) {
                        retryAction()
                    }
                )
                showDialogError(dialogBundle, e)
            }
            //NOTE проблемы с сетью
            is SocketTimeoutException, is IOException, is HttpException, is retrofit2.adapter.rxjava2.HttpException -> {
                // Unlike the no-connection branch, this one also logs the failure as a
                // PaymentProcessException.
                val dialogBundle = DialogBundle(
                    type = DialogType.INFORMATION,
                    msg = resourceProvider.getStringRes(ResourceIds.errorNetwork),
                    positiveButton = Pair(resourceProvider.getStringRes(ResourceIds.buttonRetry)) {
                        retryAction()
                    }
                )
                showDialogError(dialogBundle, e)
                timber.log.Timber.e(PaymentProcessException(e))
            }
        }
    }

    private fun showProgress(message: String? = null) {
        timber.log.Timber.d("showProgress")
        viewStateLiveData.postValue(ViewState.LoadingViewState(showLoading = true, message))
    }

    private fun showServerError(e: Throwable, retryAction: () -> Unit) {
        // The cast holds because this is only called after the ServerInternalError check; a null
        // statusCode becomes 0 in AuthError.
        val dialogBundle = DialogBundle(
            type = DialogType.ERROR,
            authError = AuthError((e as ServerInternalError).statusCode ?: 0),
            msg = resourceProvider.getStringRes(ResourceIds.errorServer),
            positiveButton = Pair(resourceProvider.getStringRes(ResourceIds.buttonRetry)) {
                retryAction()
            }
        )
        timber.log.Timber.e(PaymentProcessException(e))
        showDialogError(dialogBundle, e)
    }

    private fun showUnknowError(e: Throwable, retryAction: () -> Unit) {
        val dialogBundle = DialogBundle(
            type = DialogType.ERROR,
            msg = resourceProvider.getStringRes(ResourceIds.errorUnknown),
            positiveButton = Pair(resourceProvider.getStringRes(ResourceIds.buttonRetry)) {
                retryAction()
            }
        )
        timber.log.Timber.e(PaymentProcessException(e))
        showDialogError(dialogBundle, e)
    }

    private fun showDialogError(dialogBundle: DialogBundle, e: Throwable) {
        viewStateLiveData.postValue(ViewState.ErrorViewState(dialogBundle, e))
    }

    private fun emitPaymentState(list: List<PaymentMethodOmega>) {
        // Without a card method the state stays a visible spinner and any QR-code method is
        // dropped. For example, a list with only QRCODE gives LoadingViewState(true), while CARD
        // plus QRCODE gives a ReadyViewState with both pairs.
        val cardData = list.firstOrNull { it.type == PaymentMethodType.CARD }
        val params: ViewState = if (cardData != null) {
            deviceConfigHolder.getDeviceConfig().snapshot()
            ViewState.ReadyViewState(
                platonData = Pair(
                    cardData.url, cardData.postParameters.toQueryString()
                ),
                titlePayment = " ",
                titleUserId = " ",
                textInfoAboutPayment = resourceProvider.getStringRes(ResourceIds.textPaymentInfo),
                titleAmountToCharge = ""
            )
        } else {
            ViewState.LoadingViewState()
        }

        val liqPayData = list.firstOrNull { it.type == PaymentMethodType.QRCODE }
        // QR data is only attached to a ReadyViewState, which needs a card method first.
        val updParams = if (liqPayData != null && params is ViewState.ReadyViewState) {
            params.copy(
                liqpayData = Pair(
                    liqPayData.url,
                    liqPayData.postParameters.toQueryString()
                )
            )
        } else
            params
        viewStateLiveData.postValue(updParams)
    }

    /**
     * amount and tariffId are stored before the request so a retry after a failure uses them. The
     * work runs on the IO scheduler and is observed on the main thread. On success the state is
     * posted first and the list is then kept for findOrderId.
     */
    fun loadCheckoutWebView(amount: Int, tariffId: Int) {
        this.amount = amount
        this.tariffId = tariffId
        showProgress()
        addDisposable(
            subscriptionUseCase.getPaymentMethods(amount, tariffId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy({ handleGetPaymentDataError(it) }, { list ->
                    emitPaymentState(list)
                    paymentMethods = list
                })
        )
    }

    // Portrait orientation loads the payment methods through a separate request
    fun loadCheckoutWebView(amount: Int, tariffId: Int, orientationPort: Boolean?) {
        // Stored before branching so that the retry lambdas take the same branch again; false and
        // null both use the non-portrait request.
        this.orientationPort = orientationPort
        if (orientationPort != true) {
            loadCheckoutWebView(amount, tariffId)
            return
        }
        this.orientationPort = orientationPort
        this.amount = amount
        this.tariffId = tariffId
        showProgress()
        addDisposable(
            subscriptionUseCase.getPaymentMethodsPortrait(amount, tariffId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy({ handleGetPaymentDataError(it) }, { list ->
                    emitPaymentState(list)
                    paymentMethods = list
                })
        )
    }

    /**
     * A failure is only logged; on success the list is handed to saveTariffs, and nothing is
     * posted to the view.
     */
    fun loadTariff() {
        addDisposable(
            getAvailableTariffsUseCase
                .getAvailableTariffs()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy({ timber.log.Timber.e("loadTariff: ${it.message}") },
                    { list ->
                        gsonUtils.saveTariffs(list)
                    })
        )
    }

    fun reportPaymentAttribute() {
        resultPaymentDispatcher.onPaymentAttribute(paymentAttribute)
    }

    /**
     * The spinner is posted before the cancel is reported, and it stays until another state
     * replaces it.
     */
    fun cancelPayment() {
        showProgress()
        resultPaymentDispatcher.onPaymentError(CanceledException())
    }

    /**
     * Only the card page clears the spinner; a loaded QR-code page leaves the state as it is.
     */
    fun onSuccessLoadPaymentView(paymentType: PaymentMethodType) {
        timber.log.Timber.d("onSuccessLoadPaymentView: $paymentType")
        if (paymentType == PaymentMethodType.CARD) {
            hideLoading()
        }
    }

    /**
     * Looks up the first loaded method of paymentType; the result is null before any successful
     * load or when no method has that type.
     */
    fun findOrderId(paymentType: PaymentMethodType): String? =
        paymentMethods?.firstOrNull { it.type == paymentType }?.orderId

    fun updatePhone(){
        // With no session or no phone, an empty string is posted.
        phoneLiveData.postValue(b2CSessionManager.getSession()?.phone?.toString() ?: "")
    }


    /**
     * Holds the formatted balance text; nothing is posted when getUserInfo fails.
     */
    private val balanceLiveData = MutableLiveData<String>()

    /**
     * The account's balance as the balance line shows it (two decimals); posted by [init].
     */
    val state: LiveData<String> = balanceLiveData

    /**
     * Mirrors showLoading of the last LoadingViewState, kept in a field so the booleanData source
     * can combine it too.
     */
    private var formsLoading = false

    /**
     * True while [init] loads the account or the payment forms are loading (the last
     * LoadingViewState); a ReadyViewState or an error leaves the forms' flag as it was.
     */
    val progressVisible: LiveData<Boolean> = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        // For example, init posts true and the spinner shows; LoadingViewState(false) arriving
        // while the account still loads keeps it at true until doFinally posts false.
        addSource(booleanData) { accountLoading ->
            value = accountLoading == true || formsLoading
        }
        addSource(viewState) { state ->
            if (state is ViewState.LoadingViewState) formsLoading = state.showLoading
            value = booleanData.value == true || formsLoading
        }
    }

    /**
     * Loads the account (GetUserInfoUseCase, which also stores its current tariff) and posts its
     * balance. A failure is only logged: the balance line stays empty and the payment forms load
     * as usual.
     */
    fun init() {
        // Posted before subscribing so the progress shows at once.
        booleanLiveData.postValue(true)
        addDisposable(
            userInfoUseCase.getUserInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { booleanLiveData.postValue(false) }
                .subscribeBy({ timber.log.Timber.e("init: ${it.message}") }, { user ->
                    balanceLiveData.postValue(String.format("%.2f", user.balance))
                })
        )
    }

    /**
     * Keeps the host activity that gets the payment's outcome (cancel, error, attribute).
     */
    fun onPaymentAttribute(dispatcher: PaymentResultListener) {
        resultPaymentDispatcher = dispatcher
    }

    /**
     * Loads the card and QR payment forms for amount and tariffId; the portrait screen asks for
     * its own forms.
     */
    fun setTariff(amount: Int, tariffId: Int, orientationPort: Boolean) {
        // Passing true selects the portrait request; false uses the non-portrait one.
        loadCheckoutWebView(amount, tariffId, orientationPort)
    }

    /**
     * Refreshes the stored list of available tariffs.
     */
    fun loadTariffs() {
        loadTariff()
    }

    /**
     * A payment page of paymentType is shown and ready for the user.
     */
    fun onPaymentStarted(paymentType: PaymentMethodType) {
        // Only a card page changes the state, through onSuccessLoadPaymentView.
        onSuccessLoadPaymentView(paymentType)
    }

    /**
     * The order id of the loaded payment form of paymentType; null before the forms are loaded.
     */
    fun getPaymentOrderId(paymentType: PaymentMethodType): String? = findOrderId(paymentType)

    /**
     * The payment page reported a failure: nothing is loading any more.
     */
    fun notifyPaymentFinished() {
        // Clears both sources, so progressVisible becomes false once both posts are delivered.
        booleanLiveData.postValue(false)
        hideLoading()
    }
}
