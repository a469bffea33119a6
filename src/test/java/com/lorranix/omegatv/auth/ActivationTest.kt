package com.lorranix.omegatv.auth

import android.widget.EditText
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** Activation by code: a device in its promo period is bound by the code the operator issued; a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ActivationTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    private fun enter(code: String) {
        driver.dialog()!!.findViewById<EditText>(R.id.activation_code).setText(code)
        driver.click(driver.app.getString(R.string.ok))
    }

    @Test
    fun issuedCodeBindsTheDeviceAndAWrongOneIsRefused() {
        driver.control("settings", "promo_type" to "big", "promo_interval" to "3600", "promo_days" to "5")
        driver.launch()
        assertTrue(driver.runUntil { driver.dialog() != null && driver.texts().contains(driver.app.getString(R.string.watchPromo)) })

        enter("000000")
        val invalid = driver.app.getString(R.string.auth_error_message_invalid)
        assertTrue(driver.runUntil { driver.texts().contains(invalid) })

        val code = Regex("\"code\":\"(\\d+)\"").find(driver.control("code"))!!.groupValues[1]
        enter(code)
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity })
        assertTrue(driver.requests("POST /v4/hlsclient/auth").last().contains("code=$code"))
        // Bound for good: no promo banner.
        val daysLeft = driver.app.resources.getQuantityString(R.plurals.endOfPromoMode, 5, 5)
        assertFalse(driver.runUntil(3) { driver.texts().contains(daysLeft) })
    }
}
