package com.lorranix.ngtv.ui.main

import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Session expiry: an expired promo session is cleared when the live screen comes back, and auth opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SessionExpiryTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun expiredSessionIsClearedAndTheUserSentBackToAuth() {
        driver.control("settings", "promo_type" to "small", "promo_interval" to "8", "promo_days" to "3")
        driver.launch()
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity })

        // Still valid: coming back keeps the live screen.
        driver.restartForeground()
        assertEquals(null, shadowOf(driver.app).peekNextStartedActivity())

        Thread.sleep(8000)
        driver.restartForeground()
        assertEquals(AuthActivity::class.java.name, shadowOf(driver.app).nextStartedActivity?.component?.className)
    }
}
