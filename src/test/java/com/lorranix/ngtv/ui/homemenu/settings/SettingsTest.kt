package com.lorranix.ngtv.ui.homemenu.settings

import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** Settings, in the home menu: reset and a switch are stored, by the remote on a TV and by touch on a phone; the speed test downloads from the stand-in and shows a speed and this machine's address, or that it failed; logout unbinds the device and returns to auth, whose next call carries a captcha token of the key the server names then, and, its old token refused, signs the device in anew. */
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
        driver.control("settings", "captcha_key" to "first")
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        // Right opens the menu on parental control; settings comes after payment and tariffs.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(3) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val showProgram = driver.app.getString(R.string.settings_show_current_program)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(showProgram) })

        // Reset to default clears the switches, as the code does; a switch then stores its value: right moves from
        // the list into the settings beside it, up to the first switch, and OK toggles it.
        val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app)
        driver.click(driver.app.getString(R.string.reset_to_default))
        assertTrue(driver.runUntil(5) { !prefs.getBoolean("show_current_program_enabled", true) })
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val focused = { driver.texts(driver.foreground.window.decorView.findFocus()) }
        repeat(6) { if (focused() != listOf(showProgram)) driver.press(KeyEvent.KEYCODE_DPAD_UP) }
        assertEquals(listOf(showProgram), focused())
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil(5) { prefs.getBoolean("show_current_program_enabled", false) })

        driver.click(driver.app.getString(R.string.btn_speed_test))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.requests("GET /monitoring/stream").size == 3 })
        val ip = "${driver.app.getString(R.string.your_ip)} 127.0.0.1"
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(ip) })
        assertFalse(driver.texts().contains(driver.app.getString(R.string.speed_test_failed)))
        // When no download gets through, the result says the test failed.
        driver.control("settings", "speedtest" to "down")
        driver.click(driver.app.getString(R.string.btn_speed_test))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(driver.app.getString(R.string.speed_test_failed)) })

        // The server's captcha key changes: the sign-in after logout goes with a token of the new key.
        driver.control("settings", "captcha_key" to "second")
        driver.click(driver.app.getString(R.string.logout))
        assertTrue(driver.runUntil(5) { driver.texts().contains(driver.app.getString(R.string.dialog_logout)) })
        driver.click(driver.app.getString(R.string.dialog_yes))
        assertTrue(driver.runUntil { driver.foreground is AuthOmegaTvActivity })
        assertEquals(1, driver.requests("POST /b2c/deactivateDevice {uniq=").size)
        assertTrue(driver.server.requests().toString(), driver.runUntil { driver.requests("POST /v4/hlsclient/auth").last().contains("captcha_token=standin:second:") })
        // The unbound device's token is refused; the next call goes without it, and the device is registered anew.
        assertTrue(driver.server.requests().toString(), driver.runUntil { driver.foreground !is AuthOmegaTvActivity })
        assertTrue(!driver.requests("POST /v4/hlsclient/auth").last().contains(Regex("[{ ]token=")))
    }

    /** Taps the view that shows the text where it lies under the root, as a finger does. */
    private fun tap(root: View, text: String) {
        val view = driver.showing(text, root)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + view.width / 2).toFloat()
        val y = (at[1] - origin[1] + view.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        driver.runUntil(1) { false }
    }

    /** On a phone the menu opens settings in place of its list, and a tapped switch is stored. */
    @Test
    @Config(qualifiers = "port")
    fun onAPhoneASwitchTappedInTheMenusSettingsIsStored() {
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait).selectedItemId = R.id.bottom_menu_menu
        val menu = driver.foreground.findViewById<View>(R.id.home_menu_port)
        assertTrue(driver.runUntil { driver.texts(menu).contains(driver.app.getString(R.string.settings)) })

        tap(menu, driver.app.getString(R.string.settings))
        val showProgram = driver.app.getString(R.string.settings_show_current_program)
        assertTrue(driver.texts(menu).toString(), driver.runUntil { driver.texts(menu).contains(showProgram) })
        // One pane: the header offers the way back to the list.
        assertTrue(menu.findViewById<View>(R.id.back_home_bt).isShown)
        val shown = menu.findViewById<CompoundButton>(R.id.item_settings_switch_checkbox).isChecked
        tap(menu, showProgram)
        val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app)
        assertTrue(driver.runUntil(5) { prefs.getBoolean("show_current_program_enabled", shown) != shown })
    }
}
