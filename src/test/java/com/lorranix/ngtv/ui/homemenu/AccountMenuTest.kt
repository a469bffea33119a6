package com.lorranix.ngtv.ui.homemenu

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.ngtv.ui.screen.ScreenView
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/** The home menu's account screens, from the stand-in's account: payment with balance and promocode, devices. */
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

    /** Waits for the live screen to have the account's user info, and closes what its start shows over it. */
    private fun awaitLiveScreen() {
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /b2c/getUserInfo").isNotEmpty() })
        repeat(3) { driver.dialog()?.dismiss() }
    }

    /** The live screen's channel banner (and panels) has closed. */
    private fun bannerGone() = !driver.foreground.findViewById<ScreenView>(R.id.screen_view).isActive()

    /** Opens the menu item that many rows below parental control. */
    private fun openMenuItem(downs: Int) {
        awaitLiveScreen()
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(downs) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun paymentShowsTheBalanceAndDaysLeftTakesAPromocodeByTheRemoteAndTopsUp() {
        driver.launchAsAccount("tariff" to "2", "balance" to "7")
        openMenuItem(1)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Standard", "7.0 UAH", "1 d.")) })

        // Right enters the screen at the balance, down reaches the promo code, OK its button and up its field,
        // where the remote's digits type a code that the stand-in does not know; down and OK send it.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        listOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3).forEach { driver.press(it) }
        val field = driver.foreground.findViewById<EditText>(R.id.item_settings_edit_text)
        assertEquals("123", field.text.toString())
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val notFound = driver.app.getString(R.string.homemenu_promocode_error_4046)
        assertTrue(driver.runUntil { driver.texts().contains(notFound) })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)

        // The stand-in's code, with letters, as the on-screen keyboard puts it in, adds its value to the balance.
        field.setText("GIFT50")
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val applied = driver.app.getString(R.string.payment_promocode_success, "50.0")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(applied) })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("57.0 UAH") })

        driver.click(driver.app.getString(R.string.payment_charge_button))
        assertTrue(driver.runUntil { driver.foreground is PaymentActivity && driver.texts().contains("Tariff: Standard") })
    }

    /** On a free tariff the balance row's button closes the menu, as back does there, rather than asking to exit. */
    @Test
    fun onAFreeTariffTopUpClosesTheMenu() {
        driver.launchAsAccount("tariff" to "1")
        openMenuItem(1)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Base", "0.0 UAH")) })
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.app.getString(R.string.parent_control) !in driver.texts() })
        assertNull(driver.dialog())
    }

    @Test
    @Config(qualifiers = "port")
    fun onAFreeTariffTopUpGoesBackFromThePhonesPaymentToItsMenu() {
        driver.launchAsAccount("tariff" to "1")
        awaitLiveScreen()
        driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait).selectedItemId = R.id.bottom_menu_menu
        assertTrue(driver.runUntil { driver.texts().contains(driver.app.getString(R.string.payment)) })
        driver.click(driver.app.getString(R.string.payment))
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("0.0 UAH") })
        driver.click(driver.app.getString(R.string.payment_charge_button))
        val menu = driver.foreground.findViewById<View>(R.id.home_menu_port)
        val header = driver.foreground.findViewById<TextView>(R.id.general_head)
        assertTrue(driver.runUntil { "0.0 UAH" !in driver.texts(menu) && header.text == driver.app.getString(R.string.home_menu) })
        assertNull(driver.dialog())
    }

    /** Leaving the payment screen, the live screen keeps its channel, and its menu opens and works by keys again. */
    @Test
    fun afterLeavingThePaymentScreenTheChannelStaysAndTheMenuWorksByKeys() {
        driver.launchAsAccount("tariff" to "2", "balance" to "7")
        awaitLiveScreen()
        driver.press(KeyEvent.KEYCODE_3)
        assertTrue(driver.runUntil { driver.lastStream() == "3" && bannerGone() })
        openMenuItem(1)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("7.0 UAH") })
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.foreground is PaymentActivity })
        driver.press(KeyEvent.KEYCODE_BACK)
        assertTrue(driver.runUntil { driver.dialog() != null })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Back on the live screen, once the channel banner its start shows has gone.
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && bannerGone() })
        assertEquals("3", driver.lastStream())
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("7.0 UAH") })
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
