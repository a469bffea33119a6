/*
 * Shows a tariff payment screen where the user pays either through a checkout page in a WebView or
 * by scanning a QR code built from a second checkout page. The view model publishes view states,
 * and a ready state posts the checkout forms into WebViews. Callbacks from those pages start a
 * payment check once per method. The check is an injected WorkManager request whose WorkInfo is
 * observed to show a success or error dialog. Every message goes through one child dialog tagged
 * "MESSAGE", which is reused rather than stacked, and the flow ends through paymentListener or
 * viewModel.cancelPayment.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import base.BaseViewModelFragment
import app.payment.webview.PlatonCheckoutClient
import com.google.zxing.BarcodeFormat
import com.lorranix.core.SessionManager
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.LiqPayWebViewClient
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import databinding.PaymentTariffOmegaBinding
import app.auth3.AppSettings
import app.auth3.TextFormatter
import app.logging.Logger
import app.prefs2.AppPreferences
import app.util.ElapsedTimeLogger
import utils.setFullscreen
import viewutils.setOptionalText
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class PaymentTariffOmegaFragment :
    BaseViewModelFragment<PaymentTariffOmegaViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only by newInstance, and read when the flow finishes. Using the fragment without
     * newInstance leaves it uninitialized, so onCloseClicked or a successful reauth dialog would
     * throw.
     */
    lateinit var paymentListener: PaymentFlowListener

    /**
     * Shown in amountInput as a whole number and saved in the order info. For example, 149.9f is
     * shown as "149" followed by the upper-cased currency.
     */
    private var amount: Float = 0f

    private var meditekaProgram: String? = null

    /**
     * Main checkout page. It uses cardHelper as its client and receives the first form of a ready
     * state.
     */
    private var webView: WebView? = null
    /**
     * Hidden page driven by LiqPayWebViewClient. It is only used to obtain the checkout URL that
     * becomes the QR image.
     */
    private var liqpayWebView: WebView? = null
    /**
     * Used instead of the other two WebViews when the layout has no card payment button.
     */
    private var liqpayCardWebView: WebView? = null
    private var _binding: PaymentTariffOmegaBinding? = null
    val binding: PaymentTariffOmegaBinding? get() = _binding
    /**
     * Set when the card checkout reports onCancel. Nothing shown in this class reads it.
     */
    private var cardSelected = false
    /**
     * One-shot guards for startPaymentOnce. Nothing in this class resets them, so each method
     * starts at most one check per fragment instance.
     */
    private var cardRequested: Boolean = false
    private var qrRequested: Boolean = false

    @Inject
    lateinit var paymentChecker: OneTimeWorkRequest

    @Inject
    lateinit var appStorage: AppPreferences

    @Inject
    lateinit var gsonUtils: AppSettings

    @Inject
    lateinit var sessionManager: SessionManager

    private val logger = ElapsedTimeLogger("PaymentTariffOmegaFragment")

    private val pattern = """([+-]?(\d+\.)?\d+)([*])"""

    private var tariffName: String = ""
    /**
     * Holds the id passed to newInstance, despite its name. setTariff is called only when it is
     * non-null, so the default -1 is passed on when no id was supplied.
     */
    private var tariffPrice: Int? = -1
    /**
     * -1 means no channel. In that case startPaymentCheck does not store a channel to pay for.
     */
    private var paidChannelId: Int = -1

    private val liqpayListener: LiqPayWebViewClient.LiqPayCheckoutListener =
        object : LiqPayWebViewClient.LiqPayCheckoutListener {
            // Turns the checkout URL into a QR code drawn into qrImage. This needs the view
            // binding to exist, because qrImage is force-unwrapped.
            override fun onCheckoutUrl(url: String) {
                Logger.log("LIQPAY READY")
                UtilsBitmap.generateBarCodeAsync(
                    requireContext(),
                    BarcodeFormat.QR_CODE,
                    R.dimen.qr_size,
                    R.dimen.qr_size,
                    url,
                    binding?.qrImage!!
                )
                binding?.qrImage?.cropToPadding = true
                viewModel.onPaymentStarted(PaymentMethodType.QRCODE)
            }

            // Records "QR" as the payment type, then starts the status check only if the view
            // model has an order id for QR payments.
            override fun onSuccess() {
                Logger.log("LIQPAY SUCCESS")
                appStorage.putString(
                    AppPreferences.paymentTypeKey,
                    "QR"
                )
                viewModel.getPaymentOrderId(PaymentMethodType.QRCODE)?.let {
                    startPaymentOnce(PaymentMethodType.QRCODE, it)
                }
            }

            override fun onFailure() {
                Logger.log("LIQPAY FAILED")
                showFailedMessage()
                viewModel.notifyPaymentFinished()
            }
        }

    private val cardListener: PlatonCheckoutClient.CheckoutListener = object : PlatonCheckoutClient.CheckoutListener {
        // The card page reports cancel as the moment the card payment starts, so the view model is
        // told a card payment began.
        override fun onCancel() {
            cardSelected = true
            viewModel.onPaymentStarted(PaymentMethodType.CARD)
        }

        override fun onSuccess() {
            appStorage.putString(
                AppPreferences.paymentTypeKey,
                "CARD"
            )
            viewModel.getPaymentOrderId(PaymentMethodType.CARD)?.let {
                startPaymentOnce(PaymentMethodType.CARD, it)
            }
        }

        override fun onFailure() {
            showFailedMessage()
            viewModel.notifyPaymentFinished()
        }
    }

    /**
     * Shared by the main WebView and the back handler. isOnPaymentPage reflects whatever that
     * WebView last loaded, and reset is called before each new form load.
     */
    private val cardHelper = PlatonCheckoutClient(cardListener)

    private val backCallback = object : OnBackPressedCallback(true) {
        // On the payment page, back first moves focus out of the web content to the back button,
        // and a second back asks to exit. Elsewhere it walks the WebView history before falling
        // back to the same focus-then-exit rule.
        override fun handleOnBackPressed() {
            if (cardHelper.isOnPaymentPage()) {
                if (isFocusInContainer()) {
                    binding?.backButton?.requestFocus()
                } else {
                    showMessageDialog(prepareExitDialog())
                }
            } else if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                if (isFocusInContainer()) {
                    binding?.backButton?.requestFocus()
                } else {
                    showMessageDialog(prepareExitDialog())
                }
            }
        }
        private fun isFocusInContainer(): Boolean {
            // focusedChild is the root's direct child that holds focus. The WebView sits inside
            // container, so both are checked.
            val focused = _binding?.root?.focusedChild
            return focused == webView || focused == _binding?.container
        }
    }

    private fun setBalanceText(balance: String) {
        _binding?.balanceText?.text =
            resources.getString(R.string.payment_balance, balance)
    }

    private fun handleViewState(state: PaymentTariffOmegaViewModel.ViewState) {
        renderViewState(state)
    }

    private fun setProgressVisible(visible: Boolean) {
        _binding?.progress?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onCloseClicked(view: View) {
        paymentListener.onFinished()
    }

    private fun onPrimaryButtonClick(view: View) {
        showMessageDialog(prepareExitDialog())
    }

    private fun onSecondaryButtonClick(view: View) {
        showMessageDialog(prepareExitDialog())
    }

    /**
     * "Yes" cancels the payment through the view model. "No" only closes the dialog.
     */
    private fun prepareExitDialog(): DialogBundle {
        return DialogBundle(
            message = getString(R.string.dialog_exit_payment),
            onPrimaryClick = getString(R.string.dialog_yes) to { viewModel.cancelPayment() },
            onSecondaryClick = getString(R.string.dialog_no) to { dismissMessageFragment() },
            messageIcon = DialogType.INFORMATION
        )
    }

    /**
     * Shows the dialog directly rather than returning it. When isTfProgram is true, acknowledging
     * ends the flow through paymentListener; otherwise it cancels the payment through the view
     * model.
     */
    private fun prepareSuccessDialog(
        message: String?,
        isTfProgram: Boolean
    ) {
        if (isTfProgram) {
            showMessageDialog(
                DialogBundle(
                    message = message,
                    onPrimaryClick = getString(R.string.dialog_seen) to {
                        notifyPaymentFinished()
                    },
                    messageIcon = DialogType.INFORMATION
                )
            )
        } else {
            showMessageDialog(
                DialogBundle(
                    message = message,
                    onPrimaryClick = getString(R.string.dialog_seen) to {
                        viewModel.cancelPayment()
                    },
                    messageIcon = DialogType.INFORMATION
                )
            )
        }
    }

    private fun notifyPaymentFinished() {
        paymentListener.onFinished()
    }

    private fun applyWebViewScale() {
        if (context == null) return
        val currentWebView = webView ?: return
        // Screens wider than 1280 px use the scale from resources, and anything up to and
        // including 1280 uses 75 percent. For example, 1920 px takes the resource value, while
        // exactly 1280 px gets 75.
        if (requireContext().resources.displayMetrics.widthPixels > 1280) {
            currentWebView.setInitialScale(requireContext().resources.getInteger(R.integer.web_view_scale))
        } else {
            currentWebView.setInitialScale(75)
        }
    }

    /**
     * Each Pair is a URL plus a POST body. The body is sent as bytes in the platform default
     * charset.
     */
    private fun loadPaymentForms(
        qrForm: Pair<String, String>,
        cardForm: Pair<String, String>
    ) {
        addWebViewIfNecessary()
        cardHelper.reset()
        // The first form goes to the main WebView, which is driven by cardHelper, despite the
        // parameter name.
        webView?.postUrl(qrForm.first, qrForm.second.toByteArray())
        webView?.clearHistory()

        val webSettings = webView?.settings
        // Exposed to page JavaScript as "back". Bridge calls arrive off the main thread, so the
        // dialog is posted to the UI thread.
        val jsInterface = object {
            @JavascriptInterface
            fun performClick() {
                activity?.runOnUiThread { showMessageDialog(prepareExitDialog()) }
            }
        }
        webSettings?.javaScriptEnabled = true
        webView?.addJavascriptInterface(jsInterface, "back")

        // Layouts without qrLayout skip the hidden QR WebView entirely, so no QR code is produced.
        if (_binding?.qrLayout == null) return
        addWebViewLiqpay()
        liqpayWebView?.postUrl(cardForm.first, cardForm.second.toByteArray())
        liqpayWebView?.clearHistory()
    }

    /**
     * Gets its own PlatonCheckoutClient with the same listener rather than cardHelper. Because of
     * that, the back handler's isOnPaymentPage does not track this page.
     */
    private fun loadCardForm(cardForm: Pair<String, String>) {
        addWebViewLiqpayCard()
        liqpayCardWebView?.postUrl(cardForm.first, cardForm.second.toByteArray())
        liqpayCardWebView?.clearHistory()
    }

    private fun renderViewState(
        state: PaymentTariffOmegaViewModel.ViewState
    ) {
        when (state) {
            is PaymentTariffOmegaViewModel.ViewState.LoadingViewState ->
                applyLoadingViewState(state)

            is PaymentTariffOmegaViewModel.ViewState.ReadyViewState ->
                applyReadyViewState(state)

            is PaymentTariffOmegaViewModel.ViewState.ErrorViewState ->
                applyErrorViewState(state)
        }
    }

    private fun applyLoadingViewState(
        state: PaymentTariffOmegaViewModel.ViewState.LoadingViewState
    ) {
        // The status text is shown only for a non-blank message. A null or blank message hides it
        // but still assigns the text.
        _binding?.progress?.visibility = if (state.visible) View.VISIBLE else View.GONE
        _binding?.statusText?.visibility = if (!state.message.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        _binding?.statusText?.text = state.message
    }

    private fun applyReadyViewState(
        state: PaymentTariffOmegaViewModel.ViewState.ReadyViewState
    ) {
        // Layouts without a card button load only the first form, into the standalone card
        // WebView, and skip the title.
        if (isCardPaymentHidden()) {
            loadCardForm(state.qrForm)
            return
        }
        view?.findViewById<TextView>(R.id.tariff_title)?.text =
            state.title

        val qrForm = state.qrForm
        // A ready state for the two-form layout must carry cardForm. A null value throws
        // IllegalArgumentException here.
        val cardForm = requireNotNull(state.cardForm)
        loadPaymentForms(qrForm, cardForm)
    }

    private fun applyErrorViewState(
        state: PaymentTariffOmegaViewModel.ViewState.ErrorViewState
    ) {
        showMessageDialog(state.bundle)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView, client: WebViewClient) {
        webView.webChromeClient = ConsoleChromeClient()
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = client
        webView.settings.javaScriptEnabled = true
        webView.isScrollbarFadingEnabled = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.databaseEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(true)
    }

    /**
     * Only one message dialog exists at a time. If one is already attached, the new bundle is
     * delivered to it instead of opening a second dialog, so later messages replace earlier ones.
     */
    private fun showMessageDialog(bundle: DialogBundle) {
        val tag = "MESSAGE"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val defaultMessageDialog =
                MessageFragment.newInstance(
                    bundle,
                    object : DialogListener {
                        override fun onDismiss() {
                            dismissMessageFragment()
                        }
                    }
                )
            defaultMessageDialog.show(childFragmentManager, tag)
        } else {
            (fragment as MessageFragment).deliver(bundle)
        }
    }

    private fun showFailedMessage() {
        showMessageDialog(
            DialogBundle(
                message = getString(R.string.payment_failed),
                onPrimaryClick = getString(R.string.dialog_seen) to { viewModel.cancelPayment() },
                messageIcon = DialogType.INFORMATION
            )
        )
    }

    /**
     * Filters repeated success callbacks. For example, if the card page reports success twice, the
     * first call sets cardRequested and starts the check, and the second finds the flag set and
     * does nothing.
     */
    private fun startPaymentOnce(paymentType: PaymentMethodType, orderId: String) {
        val shouldStart = when {
            paymentType == PaymentMethodType.CARD && !cardRequested -> {
                cardRequested = true
                true
            }
            paymentType == PaymentMethodType.QRCODE && !qrRequested -> {
                qrRequested = true
                true
            }
            else -> false
        }
        if (shouldStart) {
            startPaymentCheck(paymentType, orderId)
        }
    }

    /**
     * Creates the main WebView once and reuses it afterwards. applyWebViewScale runs after the
     * field is assigned because it reads webView rather than a parameter.
     */
    private fun addWebViewIfNecessary() {
        logger.logElapsed("addWebViewIfNecessary start")
        if (webView == null) {
            val newWebView = WebView(requireContext())
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            configureWebView(newWebView, cardHelper)
            webView = newWebView
            _binding?.container?.addView(newWebView)
            webView!!.settings.javaScriptEnabled = true
            applyWebViewScale()
        }
        logger.logElapsed("addWebViewIfNecessary end")
    }

    private fun addWebViewLiqpay() {
        logger.logElapsed("addWebViewIfNecessary start")
        if (liqpayWebView == null) {
            liqpayWebView = WebView(requireContext())
            liqpayWebView?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The container is hidden right after the WebView is added. The page only loads in the
            // background to produce the QR URL.
            _binding?.liqpayContainer?.setBackgroundColor(resources.getColor(R.color.payment_background))
            _binding?.liqpayContainer?.addView(liqpayWebView)
            _binding?.liqpayContainer?.visibility = View.GONE
            configureWebView(liqpayWebView!!, LiqPayWebViewClient(liqpayListener))
        }
        logger.logElapsed("addWebViewIfNecessary end")
    }

    private fun addWebViewLiqpayCard() {
        logger.logElapsed("addWebViewLiqpayCard start")
        if (liqpayCardWebView == null) {
            liqpayCardWebView = WebView(requireContext())
            liqpayCardWebView?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            _binding?.container?.setBackgroundColor(resources.getColor(R.color.payment_background))
            _binding?.container?.addView(liqpayCardWebView)
            configureWebView(liqpayCardWebView!!, PlatonCheckoutClient(cardListener))
        }
        logger.logElapsed("addWebViewLiqpayCard end")
    }

    /**
     * Shows progress and the "checking" dialog, clears the stored work id and checking flag, then
     * saves the channel, program and order info. Only after that is the injected request enqueued,
     * its id stored and its WorkInfo observed.
     */
    private fun startPaymentCheck(
        type: PaymentMethodType,
        orderId: String,
    ) {
        _binding?.progress?.visibility = View.VISIBLE
        _binding?.statusText?.visibility = View.VISIBLE
        showMessageDialog(getCheckPaymentBundle())
        appStorage.putUuid(AppPreferences.workManagerUuidKey, null)
        appStorage.putString(AppPreferences.checkingNowKey, null)
        if (paidChannelId != -1) appStorage.putInt(
            AppPreferences.channelToPaidKey,
            paidChannelId
        )
        appStorage.putString(
            AppPreferences.mediatekaProgramToPaymentKey,
            meditekaProgram ?: ""
        )
        gsonUtils.savePaymentOrderInfo(
            PaymentOrderInfo(
                orderId,
                amount,
                type
            )
        )
        // The request is injected, so each enqueue here reuses that same request object and its
        // id.
        WorkManager.getInstance()
            .enqueue(paymentChecker)
        appStorage.putString(
            AppPreferences.workManagerUuidKey,
            paymentChecker.id.toString()
        )
        val workManagerId = paymentChecker.id
        WorkManager.getInstance().getWorkInfoByIdLiveData(
            workManagerId
        )
            .observe(viewLifecycleOwner) { info -> onPaymentWorkChanged(workManagerId, info) }
    }

    /**
     * Only SUCCEEDED and FAILED are handled, and the other states are ignored. On success with
     * "reauth" set, the pending program is copied to the paid key and the dialog ends the flow. On
     * success without it, the dialog cancels the payment.
     */
    private fun onPaymentWorkChanged(
        workManagerId: UUID,
        info: WorkInfo
    ) {
        // When payment_result is false, no new dialog is delivered, but the work is still
        // cancelled and its stored id cleared.
        if (info.state == WorkInfo.State.SUCCEEDED) {
            val success = info.outputData.getBoolean("payment_result", false)
            val mediatekaProgram = info.outputData.getBoolean("reauth", false)
            val message = info.outputData.getString("message")
            if (success) {
                if (mediatekaProgram) {
                    appStorage.putString(
                        AppPreferences.mediatekaProgramToPaidKey,
                        appStorage.getString(AppPreferences.mediatekaProgramToPaymentKey)
                    )
                    prepareSuccessDialog(message, true)
                } else {
                    prepareSuccessDialog(message, false)
                }
            }
            WorkManager.getInstance().cancelWorkById(workManagerId)
            appStorage.putUuid(AppPreferences.workManagerUuidKey, null)
        }
        if (info.state == WorkInfo.State.FAILED) {
            val code = info.outputData.getInt("code", 0)
            // For code -11, no error dialog is shown and the stored work id is kept. Any other
            // code shows the error and clears it.
            if (code != -11) {
                showMessageDialog(
                    getErrorPaymentBundle(
                        info.outputData.getString("message")
                    )
                )
                appStorage.putUuid(AppPreferences.workManagerUuidKey, null)
            }
            WorkManager.getInstance().cancelWorkById(workManagerId)
        }
    }

    private fun dismissMessageFragment() {
        val tag = "MESSAGE"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // Removal tolerates state loss so it also works from onDestroy. The back stack is
            // popped only while state is not saved, because popping after that throws.
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            if (!childFragmentManager.isStateSaved) childFragmentManager.popBackStack()
        }
    }

    private fun getCheckPaymentBundle(): DialogBundle {
        return DialogBundle(
            message = resources.getString(R.string.payment_checking),
            onPrimaryClick = getString(R.string.payment_exit_button) to
                    { viewModel.cancelPayment() },
            messageIcon = DialogType.INFORMATION_PROGRESSBAR
        )
    }

    /**
     * A null message falls back to the generic payment error text. Both branches cancel the
     * payment when acknowledged.
     */
    private fun getErrorPaymentBundle(message: String?): DialogBundle {
        return if (message == null) {
            DialogBundle(
                message = resources.getString(R.string.payment_error),
                onPrimaryClick = getString(R.string.dialog_seen) to
                        { viewModel.cancelPayment() },
                messageIcon = DialogType.ERROR
            )
        } else {
            DialogBundle(
                message = message,
                onPrimaryClick = getString(R.string.dialog_seen) to
                        { viewModel.cancelPayment() },
                messageIcon = DialogType.ERROR
            )
        }
    }

    class ConsoleChromeClient : WebChromeClient() {
        /**
         * Forwards page console output, with its source and line, to the app logger.
         */
        override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
            Logger.log("$message -- From line $lineNumber of $sourceID")
        }
    }

    override fun createViewModel(): PaymentTariffOmegaViewModel {
        // The delegate scopes the view model to this fragment and builds it with the injected
        // factory.
        val viewModel: PaymentTariffOmegaViewModel by viewModels { viewModelFactory }
        return viewModel
    }

    fun isCardPaymentHidden(): Boolean {
        // Depends only on which layout variant was inflated, and is false until a binding exists.
        return _binding?.cardPaymentButton == null
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_payment_tariff_omega

    override fun onDestroy() {
        dismissMessageFragment()
        super.onDestroy()
        // Releases the orientation lock set in onResume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDestroyView() {
        (activity as AppCompatActivity).setFullscreen(true)
        // The callback is added again in every onViewCreated. Removing it here keeps it from
        // acting after the binding is cleared.
        backCallback.remove()
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Locks the activity to whatever orientation it has on resume, so a rotation cannot
        // recreate the screen during payment.
        activity?.requestedOrientation = when (this.activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        val session = gsonUtils.getTvSession()

        _binding?.title?.setOptionalText(session.title)
        _binding?.subtitle?.setOptionalText(session.subtitle)

        val price = resources.getString(R.string.payment_tariff) + " " + tariffName
        _binding?.tariffText?.text = price

        // Masking with 0xffffff drops the alpha byte. For example, 0xFF212121 becomes "#212121",
        // which is passed as the color for the price markup tags.
        val tags = TextFormatter().getColorTags(
            "#" + Integer.toHexString(
                ContextCompat.getColor(requireContext(), R.color.primary_text)
                        and 0xffffff
            )
        )
        _binding?.cardPaymentButton?.text = TextFormatter().toSpanned(
            resources.getString(R.string.payment_price, tags[0], tags[1])
        )

        // The %06x format keeps six hex digits, for example 0xFF2E7D32 becomes "#2e7d32".
        val tagsGreen = TextFormatter().getColorTags(
            String.format(
                Locale.ROOT,
                "#%06x",
                ContextCompat.getColor(requireContext(), R.color.green_text)
                        and 0xffffff
            )
        )
        _binding?.bonusText?.text = TextFormatter().toSpanned(
            resources.getString(R.string.payment_bonus, tagsGreen[0], tagsGreen[1])
        )

        // Runs on every resume, so tariffs are reloaded after returning to the screen.
        viewModel.loadTariffs()

        // When the container itself gets focus, focus is passed on to the main WebView.
        _binding?.container?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                webView?.requestFocus()
            }
        }
        _binding?.cardPaymentButton?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = PaymentTariffOmegaBinding.bind(view)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        _binding?.amountInput?.text =
            Editable.Factory.getInstance().newEditable(
                "${amount.toInt()} ${
                    resources.getString(R.string.payment_fragment_currency).uppercase(
                        Locale.getDefault()
                    )
                }"
            )
        val webViewInfo = WebViewCompat.getCurrentWebViewPackage(requireContext())
        if (webViewInfo != null) {
            Logger.write("WebView version: ${webViewInfo.versionName} package = ${webViewInfo.packageName}")
        }

        requireActivity().onBackPressedDispatcher.addCallback(backCallback)

        // Observers are registered before init so that values produced during init are received.
        viewModel.state.observe(viewLifecycleOwner, ::setBalanceText)
        viewModel.onPaymentAttribute(activity as ResultPaymentDispatcher)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)

        viewModel.progressVisible.observe(viewLifecycleOwner, ::setProgressVisible)
        viewModel.init()

        tariffPrice?.let {
            viewModel.setTariff(
                amount.toInt(),
                it,
                requireContext().
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
            )
        }

        // The card payment button ends the flow through paymentListener.
        _binding?.cardPaymentButton?.setOnClickListener(::onCloseClicked)
        _binding?.backButton?.setOnClickListener(::onPrimaryButtonClick)
        // The close button is wired only in portrait. In other orientations it keeps whatever
        // visibility the layout gives it.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            _binding?.closeButton?.visibility = View.VISIBLE
            _binding?.closeButton?.setOnClickListener(::onSecondaryButtonClick)
        }
    }

    companion object {
        /**
         * Values are kept in fields, not in the arguments bundle. A null tariffName leaves the
         * empty default.
         */
        fun newInstance(
            paymentListener: PaymentFlowListener,
            tariffName: String?,
            amount: Float,
            id: Int?,
            paidChannelId: Int,
            meditekaProgram: String?
        ) =
            PaymentTariffOmegaFragment().apply {
                this.paymentListener = paymentListener
                if (tariffName != null) {
                    this.tariffName = tariffName
                }
                this.amount = amount
                this.tariffPrice = id
                this.paidChannelId = paidChannelId
                this.meditekaProgram = meditekaProgram
            }
    }
}
