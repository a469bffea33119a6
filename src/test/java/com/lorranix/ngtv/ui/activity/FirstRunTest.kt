package com.lorranix.ngtv.ui.activity

import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** First run: the guide's slides, then the live screen with what is new; neither shows again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class FirstRunTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun guideAndWhatsNewShowOnceThenTheLiveScreen() {
        driver.launch()
        assertTrue(driver.runUntil { driver.foreground is GuideActivity })
        // Down moves through the steps beside the pager, and the pager shows each step's slide.
        val pager = driver.foreground.findViewById<ViewPager2>(R.id.view_pager)
        val steps = pager.adapter!!.itemCount
        for (step in 1 until steps) {
            driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
            assertTrue(driver.runUntil(5) { pager.currentItem == step && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE })
        }
        assertTrue(driver.texts().toString(), driver.texts().contains(driver.app.getString(R.string.tutorial_payment_text)))
        // Down from the last step reaches Skip, which asks first; yes goes on to the live screen, where what is new in
        // this version shows, with its own Skip taking OK.
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.dialog() != null })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertNull(driver.dialog())

        // The next start goes straight to the live screen, without the guide or what is new.
        val authCalls = driver.requests("POST /v4/hlsclient/auth").size
        driver.launch()
        var guideShown = false
        assertTrue(driver.runUntil {
            guideShown = guideShown || driver.foreground is GuideActivity
            driver.requests("POST /v4/hlsclient/auth").size > authCalls && driver.foreground is PlaybackActivity
        })
        assertFalse(guideShown)
        assertFalse(driver.runUntil(3) { driver.dialog() != null })
    }
}
