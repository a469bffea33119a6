/*
 * Shows a web page in a WebView with a close button and reports dismissal to a PolicyListener.
 * newInstance sets the listener and url fields directly, so both must be set before the view is
 * created. The view is inflated in onCreateView, the back callback and close button are wired in
 * onViewCreated, and onResume applies WebView settings and loads the url. onDestroyView
 * unregisters the back callback. Back presses and the close button both call onClose, which the
 * host answers by popping its back stack.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import tv.hls.omegatv.box.R

class PaymentPolicyFragment : Fragment() {

    lateinit var policyListener: PolicyListener

    lateinit var url: String

    lateinit var webView: WebView

    /**
     * Enabled from construction, it catches system back while the view exists, so back closes the
     * page through the listener instead of the activity's default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            policyListener.onClose()
        }
    }

    /**
     * Called on a separate instance; the returned new fragment is the one to add.
     */
    fun newInstance(policyListener: PolicyListener, url: String): PaymentPolicyFragment {
        return PaymentPolicyFragment().also {
            it.policyListener = policyListener
            it.url = url
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_policy, container, false)

        webView = view.findViewById(R.id.web_view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add in onViewCreated, so a recreated view registers the callback only
        // once.
        backPressCallback.remove()
    }

    /**
     * Runs on every resume, so the settings are reapplied and the url reloaded each time the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        webView.webViewClient = WebViewClient()

        webView.settings.javaScriptEnabled = true
        webView.isScrollbarFadingEnabled = true
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.databaseEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webView.settings.allowFileAccessFromFileURLs = true
        webView.settings.allowUniversalAccessFromFileURLs = true
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setSupportZoom(true)

        loadPolicyPage()

    }

    private fun loadPolicyPage() {
        webView.loadUrl(url)
        // Gives the page focus so key and D-pad input go to it.
        webView.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)

        // The ?. lets a layout without close_button skip the click handler, leaving back as the
        // only way out.
        view.findViewById<View>(R.id.close_button)?.setOnClickListener {
            policyListener.onClose()
        }
    }

}
