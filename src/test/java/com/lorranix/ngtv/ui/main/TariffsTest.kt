package com.lorranix.ngtv.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorranix.ngtv.AppDriver
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.hls.omegatv.box.R

/** On a phone: the bottom navigation's Tariffs lists the offered tariffs; a chosen one is changed to, or paid for. */
@RunWith(RobolectricTestRunner::class)
class TariffsTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    private fun choose(name: String) {
        // The cards run sideways: a swipe brings the other tariffs in.
        driver.foreground.findViewById<RecyclerView>(R.id.rw_tariffs).scrollBy(400, 0)
        driver.click(name)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.dialog() != null })
        driver.click(driver.app.getString(R.string.dialog_yes))
    }

    @Test
    fun aCheaperTariffChangesWithinADayAndOneTheBalanceCannotPayOpensItsPayment() {
        driver.launchAsAccount("tariff" to "2", "balance" to "7")
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /b2c/getUserInfo").isNotEmpty() })
        repeat(3) { driver.dialog()?.dismiss() }

        driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait).selectedItemId = R.id.bottom_menu_tariffs
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Standard", "150", "per month")) })

        choose("Base")
        val withinADay = driver.app.getString(R.string.message_tariff_changes_within_day)
        assertTrue(driver.runUntil { driver.texts().contains(withinADay) })
        assertTrue(driver.requests("POST /b2c/changeTariff").single().contains("tariff_id=1"))
        driver.click(driver.app.getString(R.string.dialog_seen))

        choose("Premium")
        assertTrue(driver.runUntil { driver.foreground is PaymentActivity && driver.texts().contains("Tariff: Premium") })
    }
}
