package com.lorranix.ngtv.misc.monitoring

import android.view.KeyEvent
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Monitoring mode: the MENU key starts the operator's stream check, which switches channels on its period. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-dpad")
class MonitoringTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    private fun toasts() = shadowOf(driver.app).shownToasts.mapNotNull { it.view }.flatMap { driver.texts(it) }

    @Test
    fun menuStartsSwitchingToTheNextChannelEveryTenSeconds() {
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_MENU)
        assertTrue(toasts().toString(), driver.runUntil(3) { "MONITORING MODE ON. DELAY: 10s" in toasts() })
        assertTrue(driver.runUntil(25) { driver.requests("GET /hls/").any { it.matches(Regex("GET /hls/[23]\\.m3u8.*")) } })
    }
}
