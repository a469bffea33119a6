package com.lorranix.ngtv.ui.homemenu.parental

import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.lorranix.ngtv.AppDriver
import extensions.sha256Hex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** Parental control: the PIN is changed from the home menu; a wrong old PIN and a mismatched confirmation get the code's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ParentalPinTest {

    private val driver = AppDriver()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app)

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
        driver.parentalPin("1234")
    }

    @After
    fun stop() = driver.stop()

    /** Fills the PIN field; a complete old PIN or confirmation submits itself, as the screen sets out. */
    private fun enter(id: Int, pin: String) {
        driver.foreground.findViewById<EditText>(id).setText(pin)
        driver.runUntil(1) { false }
    }

    private fun shows(message: Int) = driver.texts().contains(driver.app.getString(message))

    @Test
    fun pinIsChangedAfterTheOldOneAndMismatchesAreRefused() {
        assertTrue(driver.launchUntilPlaying())
        driver.dialog()?.let { assertTrue(it.findViewById<View>(R.id.bt_skip).performClick()) }

        // Right opens the menu on parental control; OK opens it at the old-PIN step.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.foreground.findViewById<View>(R.id.et_old_password)?.isShown == true })

        enter(R.id.et_old_password, "0000")
        assertTrue(driver.texts().toString(), shows(R.string.error_invalid_old_password))

        enter(R.id.et_old_password, "1234")
        assertTrue(driver.foreground.findViewById<View>(R.id.et_new_password).isShown)
        enter(R.id.et_new_password, "5678")
        enter(R.id.et_new_password_confirm, "8765")
        assertTrue(driver.texts().toString(), shows(R.string.error_confirm_password))
        assertEquals("1234".sha256Hex(), prefs.getString("parent_password", null))

        enter(R.id.et_new_password_confirm, "5678")
        assertEquals("5678".sha256Hex(), prefs.getString("parent_password", null))
    }

    /** The PIN dialog: four digits typed on the remote submit the PIN; a wrong one gets its message. */
    @Test
    fun fourDigitsTypedOnTheRemoteSubmitThePin() {
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        fun type(pin: String) = pin.forEach { driver.press(KeyEvent.KEYCODE_0 + (it - '0')) }

        // The playback panel's block button asks for the PIN, in a field that has the remote's focus.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.foreground.findViewById<View>(R.id.playback_view_btn_block).performClick())
        assertTrue(driver.runUntil(5) { driver.dialog()?.findViewById<View>(R.id.parental_et_password)?.isFocused == true })
        type("0000")
        assertTrue(driver.texts().toString(), driver.runUntil(5) { shows(R.string.error_incorrect_password) })
        type("1234")
        assertTrue(driver.runUntil(5) { driver.dialog() == null })
    }
}
