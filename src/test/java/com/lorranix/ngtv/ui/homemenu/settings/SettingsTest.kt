package com.lorranix.ngtv.ui.homemenu.settings

import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import com.lorranix.ngtv.AppDriver
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** Settings (J22): reset and a switch are stored; the speed test downloads from the stand-in and shows a speed and this machine's address; logout unbinds the device and returns to auth. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun settingsAreStoredTheSpeedTestShowsItsResultAndLogoutUnbinds() {
        assertTrue(driver.launchUntilPlaying())
        driver.dialog()?.let { assertTrue(it.findViewById<View>(R.id.bt_skip).performClick()) }

        // Right opens the menu on parental control; settings comes after payment and tariffs.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(3) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val showProgram = driver.app.getString(R.string.settings_show_current_program)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(showProgram) })

        // Reset to default clears the switches, as the code does; a switch then stores its value.
        val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app)
        driver.click(driver.app.getString(R.string.reset_to_default))
        assertTrue(driver.runUntil(5) { !prefs.getBoolean("show_current_program_enabled", true) })
        driver.click(showProgram)
        assertTrue(driver.runUntil(5) { prefs.getBoolean("show_current_program_enabled", false) })

        driver.click(driver.app.getString(R.string.btn_speed_test))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.requests("GET /monitoring/stream").size == 3 })
        val ip = "${driver.app.getString(R.string.your_ip)} 127.0.0.1"
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(ip) })
        assertFalse(driver.texts().contains(driver.app.getString(R.string.speed_test_failed)))

        driver.click(driver.app.getString(R.string.logout))
        assertTrue(driver.runUntil(5) { driver.texts().contains(driver.app.getString(R.string.dialog_logout)) })
        driver.click(driver.app.getString(R.string.dialog_yes))
        assertTrue(driver.runUntil { driver.foreground is AuthOmegaTvActivity })
        assertEquals(1, driver.requests("POST /b2c/deactivateDevice {uniq=").size)
    }
}
