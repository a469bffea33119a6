package com.lorranix.ngtv.ui.homemenu

import android.view.KeyEvent
import android.widget.EditText
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** The home menu's account screens (J24, J26), from the stand-in's account: payment with balance and promocode, devices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AccountMenuTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    /** Opens the menu item that many rows below parental control. */
    private fun openMenuItem(downs: Int) {
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /b2c/getUserInfo").isNotEmpty() })
        repeat(3) { driver.dialog()?.dismiss() }
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(downs) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun paymentShowsTheBalanceAndDaysLeftRefusesAWrongPromocodeAndTopsUp() {
        driver.launchAsAccount("tariff" to "2", "balance" to "7")
        openMenuItem(1)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Standard", "7.0 UAH", "1 d.")) })

        driver.foreground.findViewById<EditText>(R.id.item_settings_edit_text).setText("123")
        driver.foreground.findViewById<android.view.View>(R.id.item_settings_edit_button).performClick()
        val notFound = driver.app.getString(R.string.homemenu_promocode_error_4046)
        assertTrue(driver.runUntil { driver.texts().contains(notFound) })
        driver.dialog()!!.dismiss()

        driver.click(driver.app.getString(R.string.payment_charge_button))
        assertTrue(driver.runUntil { driver.foreground is PaymentActivity && driver.texts().contains("Tariff: Standard") })
    }

    @Test
    fun devicesListsTheAccountsDevicesTakesACommentUnbindsAndGivesACode() {
        driver.launchAsAccount()
        openMenuItem(4)
        assertTrue(driver.texts().toString(), driver.runUntil {
            driver.texts().containsAll(listOf("Connected devices: 2 of 2", "TV box", driver.app.getString(R.string.auth_this_device), "Smartphone"))
        })

        // The other device opens for editing: a comment is saved, then it is unbound.
        driver.click("Smartphone")
        driver.click(driver.app.getString(R.string.editComment))
        driver.foreground.findViewById<EditText>(R.id.itemDeviceExpandEtComment).setText("Kitchen")
        driver.click(driver.app.getString(R.string.saveComment))
        assertTrue(driver.runUntil { driver.requests("POST /b2c/addCommentForDeviceOmega").any { it.contains("comment=Kitchen") } })
        driver.click(driver.app.getString(R.string.auth_unbind_device))
        driver.click(driver.app.getString(R.string.dialog_yes))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("Connected devices: 1 of 2") && "Smartphone" !in driver.texts() })

        driver.click(driver.app.getString(R.string.add_device_code))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().any { it.matches(Regex("\\d{6}")) } })
    }
}
