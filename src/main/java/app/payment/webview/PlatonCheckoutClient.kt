/*
 * Watches a checkout web view's page loads and reports to a CheckoutListener. onPageFinished
 * records each URL and calls onSuccess or onFailure for status=success or status=fail URLs. It
 * passes all other URLs to checkPaymentResult, which calls onCancel at once or through a delayed
 * handler message. The paymentDone flag stops further onCancel reports until reset.
 */
package app.payment.webview

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.debuglog.logDebug as logd
import java.util.Stack

/**
 * Simple webview client for payment
 * Check termination cases.
 */
class PlatonCheckoutClient(
	private val platonCheckoutListener: CheckoutListener
) : WebViewClient() {

	interface CheckoutListener {
		fun onFailure()
		fun onCancel()
		fun onSuccess()
	}

	override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
		"doUpdateVisitedHistory :$url".logd()
		super.doUpdateVisitedHistory(view, url, isReload)
	}

	override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
		super.onScaleChanged(view, oldScale, newScale)
		"onScaleChanged :$oldScale $newScale".logd()
	}

	/**
	 * Runs the delayed onCancel queued as message 1; built without a looper argument, it uses the
	 * looper of the thread that creates it.
	 */
	private val handler = Handler { msg ->
		if (msg.what == 1) {
			platonCheckoutListener.onCancel()
			paymentDone = true
			return@Handler true
		}
		return@Handler false
	}

	/**
	 * Result pages are ignored; the purchase page is reported at once,
	 * any other page after a delay.
	 */
	private fun checkPaymentResult(url: String?) {
		if (isResultUrl(url))
			return
		// Each page that is neither a result nor a purchase page restarts the 4000 ms wait, so the
		// delayed onCancel fires only if no other page finishes within it.
		if (isPurchaseUrl(url)) {
			notifyPaymentPageLoaded()
		} else
			notifyPaymentPageLoaded(4000)
	}

	/**
	 * Notifies the listener once, immediately or after [delay] ms,
	 * unless it has already been notified.
	 */
	private fun notifyPaymentPageLoaded(delay: Long = 0L) {
		if (paymentDone) return
		"notifyPaymentPageLoaded : delay = $delay".logd()
		handler.removeMessages(1)
		if (delay == 0L) {
			platonCheckoutListener.onCancel()
			paymentDone = true
		} else
			handler.sendEmptyMessageDelayed(1, delay)
	}

	private fun isResultUrl(url: String?): Boolean {
		return url?.contains("status=success") == true || url?.contains("status=fail") == true
	}

	private fun isPurchaseUrl(url: String?): Boolean {
		return url?.contains(PLATON_PURCHASE_URL_PREFIX) == true
	}

	/**
	 * Determines if user is still on a payment page or already completed a transaction no matter what was the status of it
	 */
	fun isOnPaymentPage(): Boolean {
		val url = currentUrl
		return url == null || (url.indexOf(PLATON_PURCHASE_URL_PREFIX) != 0 || url.indexOf("about:blank") != 0)
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		"onPageFinished :$url".logd()
		history.push(url)
		currentUrl = url
		// Only the first matching branch runs, so status URLs never reach the background rules.
		when {
			url?.contains("status=success") == true -> {
				"SUCCESS".logd()
				platonCheckoutListener.onSuccess()
			}
			url?.contains("status=fail") == true -> {
				platonCheckoutListener.onFailure()
			}
			url?.contains("privatbank") == true -> {
				view?.setBackgroundColor(0xFFFFFFFF.toInt())
			}
			url == null || url.contains("token") -> {
				view?.setBackgroundColor(0x00000000)
			}
		}
		checkPaymentResult(url)
		super.onPageFinished(view, url)
	}

	fun reset() {
		paymentDone = false
		currentUrl = null
		history.clear()
	}

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		"shouldOverrideUrlLoading :${request.url}".logd()
		// Every navigation is loaded into this view directly; returning true for all but
		// about:blank tells the web view not to load it itself.
		view.loadUrl(request.url.toString())
		return request.url.toString() != "about:blank"
	}

	@Suppress("OverridingDeprecatedMember")
	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
		"shouldOverrideUrlLoading :$url".logd()
		// Same handling for the older callback that takes the URL as a string.
		view.loadUrl(url)
		return url != "about:blank"
	}

	companion object PlatonClient {
		const val PLATON_PURCHASE_URL_PREFIX = "https://secure.platononline.com/payment/purchase?token"
	}

	private var currentUrl: String? = null
	private val history = Stack<String?>()
	/**
	 * Set when onCancel is reported, either immediately or by the handler; only reset clears it.
	 */
	private var paymentDone = false
}
