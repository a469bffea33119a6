package com.lorranix.ngtv.ui.homemenu

import android.view.KeyEvent
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** The home menu: it opens from the live screen with the account's items; about shows the version, this device and the support contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HomeMenuTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun menuOpensWithTheAccountsItemsAndAboutShowsTheDevice() {
        assertTrue(driver.launchUntilPlaying())
        // What is new is closed by back: the version shows all the same.
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        // Right opens the menu; a build that serves both kinds of client, in the default B2C mode, lays out all six items.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val items = listOf(R.string.parent_control, R.string.payment, R.string.tariffs, R.string.settings, R.string.devices, R.string.about_app)
            .map { driver.app.getString(it) }
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(items) })
        val texts = driver.texts()
        assertEquals(items, texts.filter { it in items })

        repeat(5) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.runUntil {
            driver.texts().containsAll(listOf(
                driver.app.getString(R.string.about_version), "4.0.0.2", driver.app.getString(R.string.about_show_qr),
                driver.app.getString(R.string.support_phone), driver.app.getString(R.string.support_mail)
            ))
        })
    }
}
