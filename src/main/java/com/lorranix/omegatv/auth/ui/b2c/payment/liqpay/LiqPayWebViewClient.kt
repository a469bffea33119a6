/*
 * Keeps a LiqPay checkout inside one WebView and reports what happens there to a listener. Both
 * navigation hooks load each link back into the same view and pass its URL to handleCheckoutUrl.
 * That method sends onCheckoutUrl once for each distinct checkout token it finds. When a page
 * finishes loading, its URL is checked for result markers.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment.liqpay

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.regex.Pattern

class LiqPayWebViewClient(private val liqPayCheckoutListener: LiqPayCheckoutListener) : WebViewClient() {

    /**
     * Holds the last token that was reported, so a repeat navigation with the same token stays
     * silent and a new token notifies again.
     */
    private var lastToken: String? = null

    private fun handleCheckoutUrl(url: String) {
        val matcher = PATTERN_CHECKOUT_TOKEN.matcher(url)
        if (matcher.find()) {
            val checkOutToken: String = matcher.toMatchResult().group()
            if (lastToken != checkOutToken) {
                lastToken = checkOutToken
                // For example, "checkout_12_34_ab" becomes CHECKOUT_URL followed by "_12_34_ab".
                val newUrl: String = checkOutToken.replace("checkout", CHECKOUT_URL)
                liqPayCheckoutListener.onCheckoutUrl(newUrl)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Success is tested first, so a URL with both markers calls only onSuccess; neither
        // callback is deduplicated.
        when {
            // URL после оплаты
            url?.contains("payment_success") == true -> {
                liqPayCheckoutListener.onSuccess()
            }
            // URL после неуспешной оплаты
            url?.contains("status=fail") == true -> {
                liqPayCheckoutListener.onFailure()
            }
        }
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        log("shouldOverrideUrlLoading :${request.url}")
        val urlString = request.url.toString()
        handleCheckoutUrl(urlString)
        // Loading the URL here and returning true keeps navigation in this view.
        view.loadUrl(request.url.toString())
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        log("shouldOverrideUrlLoading :$url")
        handleCheckoutUrl(url)
        view.loadUrl(url)
        return true
    }

    fun log(msg: String) {
    }

    interface LiqPayCheckoutListener {
        fun onSuccess()
        fun onFailure()
        fun onCheckoutUrl(url: String)
    }

    companion object {

        private val PATTERN_CHECKOUT_TOKEN: Pattern = Pattern.compile("checkout_\\d+_\\d+_\\w+")
        private const val CHECKOUT_URL = "https://www.privat24.ua/rd/send_qr/liqpay_static_qr/checkoutqr"
    }
}
