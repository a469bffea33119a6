package com.lorranix.ngtv.ui.activity

import android.content.Intent
import android.webkit.WebView
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.hls.omegatv.box.R

/** The web page viewer: started with its url extra it shows that address, and a PDF through the viewer's address. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
    }

    @After
    fun stop() = driver.stop()

    private fun shownAddress(url: String): String? {
        val intent = Intent(driver.app, WebViewActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }

    @Test
    fun showsTheGivenAddressAndPdfsThroughTheViewer() {
        val page = driver.server.baseUrl() + "privacy.html"
        assertEquals(page, shownAddress(page))
        val pdf = driver.server.baseUrl() + "offer.pdf"
        assertEquals("https://docs.google.com/viewer?embedded=true&url=$pdf", shownAddress(pdf))
    }
}
