/*
 * Shows a web page whose address arrives in the "url" intent extra, after applying the stored app
 * language and, when configured, landscape orientation. The page is loaded on resume only while
 * the WebView is still empty. Every link opens inside the same view, and Back walks the page
 * history before leaving the activity.
 */
package com.lorranix.ngtv.ui.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebViewBinding
import app.prefs2.AppPreferences
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.App
import java.util.Locale
import javax.inject.Inject

class WebViewActivity : AppCompatActivity() {
    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    lateinit var binding: WebViewBinding

    companion object {
        private fun onBackButtonClicked(inst: WebViewActivity, it: View?) {
            inst.onBackPressed()
        }
    }

    private fun handleIntentUrl() {
        // A missing extra or a null value leaves the view empty.
        if (intent != null && intent.hasExtra("url")) {
            intent.getStringExtra("url")?.let { loadUrl(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only an empty view loads the extra, so returning to the activity keeps the page the user
        // reached instead of reloading the start address.
        if (binding.webView.url == null) handleIntentUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as App).getAppComponent().injectWebViewActivity(this)
        if (authConfig.isLandscapeOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        applyAppLocale()

        binding.webView.webViewClient = UrlLoadingClient()

        with(binding.webView) {
            settings.javaScriptEnabled = true
            isScrollbarFadingEnabled = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            with(settings) {
                allowFileAccess = true
                allowContentAccess = true
                javaScriptEnabled = true
                domStorageEnabled = true
                setGeolocationEnabled(true)
                databaseEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                loadWithOverviewMode = true
                setSupportZoom(true)
            }
        }
        // goBackView is nullable in the binding; when it is absent no listener is set.
        binding.goBackView?.setOnClickListener { onBackButtonClicked(this, it) }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else super.onBackPressed()
    }

    private fun loadUrl(url: String) {
        // PDF documents are shown through the Google Docs viewer
        if (url.contains(".pdf"))
            binding.webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=$url")
        else
            binding.webView.loadUrl(url)

        // Moves focus to the page so key input reaches it.
        binding.webView.requestFocus()
    }

    private fun applyAppLocale() {
        // With no stored code the current locale stays. Otherwise the code becomes the
        // process-wide default and this activity's resource locale.
        val languageCodeOld = appStorage.getString(AppPreferences.appLanguageKey)
        languageCodeOld?.let {
            val locale = Locale(languageCodeOld)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }
    }

    /**
     * Both overloads load the requested address in this same view and return true, so no
     * navigation is handed to another app. Newer platforms call the request overload.
     */
    private inner class UrlLoadingClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            return true
        }
    }
}
