package com.lorranix.debuglogger

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.debuglogger.ui.LoggerView
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** The debug logger: unlocked from the parental PIN screen, its overlay lies on each screen and its history lists the app's HTTP events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DebugLoggerTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
        driver.parentalPin("1234")
    }

    @After
    fun stop() = driver.stop()

    private fun enter(id: Int, pin: String) = driver.foreground.findViewById<EditText>(id).setText(pin)

    private fun overlay(view: View): Boolean =
        view is LoggerView || view is ViewGroup && (0 until view.childCount).any { overlay(view.getChildAt(it)) }

    @Test
    fun theUnlockCodesShowTheOverlayAndTheHistoryListsTheHttpEvents() {
        assertTrue(driver.launchUntilPlaying())
        driver.dialog()?.let { assertTrue(it.findViewById<View>(R.id.bt_skip).performClick()) }
        assertTrue(!overlay(driver.foreground.window.decorView))

        // Parental control: after the old PIN, the new PIN 1357 confirmed as 2468 unlocks the logger.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.foreground.findViewById<View>(R.id.et_old_password)?.isShown == true })
        enter(R.id.et_old_password, "1234")
        driver.foreground.findViewById<View>(R.id.btn_save_new_password).performClick()
        driver.runUntil(1) { false }
        enter(R.id.et_new_password, "1357")
        enter(R.id.et_new_password_confirm, "2468")
        driver.foreground.findViewById<View>(R.id.btn_save_new_password).performClick()
        assertTrue(driver.runUntil(5) { overlay(driver.foreground.window.decorView) })

        // Settings now holds the history, which lists what the app asked the stand-in.
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(3) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val history = driver.app.getString(R.string.debug_log_history)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(history) })
        driver.click(history)
        assertTrue(driver.runUntil { driver.foreground is LoggerDebugActivity })
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().any { it.contains("/playlist/") } })
    }
}
