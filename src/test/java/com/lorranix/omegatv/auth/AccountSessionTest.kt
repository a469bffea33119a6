package com.lorranix.omegatv.auth

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.hls.omegatv.box.R

/**
 * A B2C company's device session: the customer token gives the account session, the account's
 * profile decides between its tariff's payment and the live screen, and the account's calls carry its token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AccountSessionTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun aFreeTariffAddsThePaidChannelsWhosePanelListsTheTariffsThatHaveThem() {
        driver.launchAsAccount()
        // The account has this device among its devices, so the session is accepted; the free tariff adds channel 4.
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /b2c/getFullListChannelsByTariff").isNotEmpty() })
        repeat(3) { driver.dialog()?.dismiss() }

        driver.press(KeyEvent.KEYCODE_4)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("4. Cinema Four", "Standard", "Premium")) })
        assertTrue(driver.requests("GET /b2c/getAvailableTariffsByChannelId").last().contains("channel_id=4"))
    }

    @Test
    fun aWrongCustomerTokenShowsTheErrorDialogAndRetryAsksAgain() {
        driver.launchAsAccount("customer_token" to "forged")
        assertTrue(driver.runUntil { driver.dialog() != null && driver.texts().contains("invalid customer token") })
        assertTrue(driver.texts().containsAll(listOf(driver.app.getString(R.string.buttonRetry), driver.app.getString(R.string.exit))))

        // The back office gives the device an account whose token it issued; retry checks again and the session is accepted.
        driver.control("device", "hash" to driver.deviceHash(), "account" to "b2c")
        driver.click(driver.app.getString(R.string.buttonRetry))
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity })
        assertEquals(2, driver.requests("POST /b2c/checkToken").size)
    }

    @Test
    fun anInactiveTariffOpensItsPaymentWhoseCheckConfirmsOnlyAPaidOrder() {
        driver.launchAsAccount("tariff" to "2")
        // No balance for the Standard tariff: the check screen opens its payment, with the stand-in's card and QR forms.
        assertTrue(driver.runUntil { driver.foreground is PaymentActivity && driver.texts().contains("Tariff: Standard") })
        assertTrue(driver.runUntil { driver.requests("POST /b2c/paymentOnOmegaPlatonTariff").isNotEmpty() })
        assertTrue(driver.requests("POST /b2c/paymentOnOmegaLiqpayTariff").single().contains("tariff_id=2"))
        val card = driver.foreground.findViewById<ViewGroup>(R.id.payment_omega_container).getChildAt(0) as WebView
        assertEquals(1, driver.foreground.findViewById<ViewGroup>(R.id.payment_omega_liqpay_container).childCount)

        // The card page returns from the provider; the check runs in the background and, as billing answers not paid, keeps asking.
        shadowOf(card).webViewClient.onPageFinished(card, driver.server.baseUrl() + "billing/card?status=success")
        val checking = driver.app.getString(R.string.payment_checking)
        assertTrue(driver.runUntil { driver.texts().contains(checking) && driver.requests("GET /b2c/checkPayment").size >= 3 })
        assertTrue(driver.texts().contains(checking))

        // Only the test's own call pays the order; the check then confirms it.
        val order = Regex("order_id=(\\d+)").find(driver.requests("GET /b2c/checkPayment").last())!!.groupValues[1]
        driver.control("payment", "order_id" to order)
        val paid = driver.app.getString(R.string.message_success_payment_tariff, "150", "Standard")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(paid) })
    }

    @Test
    fun aScreenLinkBindsThatScreenThroughTheAccountOrShowsTheRefusal() {
        driver.launchAsAccount()
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /hls/").isNotEmpty() })
        // What is new in this version is closed first, as a user would; its dialog would stand before the answer's.
        driver.dialog()?.let { assertTrue(it.findViewById<View>(R.id.bt_skip).performClick()) }
        // Another screen signs in to the operator, as a TV would; its link names its device id.
        val screen = URL(driver.server.baseUrl() + "v4/hlsclient/auth").openConnection() as HttpURLConnection
        screen.requestMethod = "POST"
        screen.doOutput = true
        screen.outputStream.use { it.write("hash=0123456789abcdef&version=4000002".toByteArray()) }
        val uniq = Regex("\"uniq\":\"(\\w+)\"").find(screen.inputStream.use { String(it.readBytes()) })!!.groupValues[1]

        fun open(id: String) = driver.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/qr/$id")).setClassName(driver.app, AuthActivity::class.java.name)
        )
        // The answer's dialog, among those shown on the live screen. The screen closes any open dialog once its
        // playlist has loaded (PlaybackPresenter, on Idle), so an answer that comes sooner may be closed by then.
        fun shown(text: String) = ShadowDialog.getShownDialogs().firstOrNull { driver.texts(it.window!!.decorView).contains(text) }
        fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { driver.texts(it.window!!.decorView) }.toString()
        open(uniq)
        val success = driver.app.getString(R.string.success_qr_auth_msg)
        assertTrue(dialogs(), driver.runUntil { driver.foreground is PlaybackActivity && shown(success) != null })
        assertTrue(driver.requests("POST /b2c/authorizationByQrCode").single().contains("qr_token=$uniq"))

        shown(success)!!.dismiss()
        open("NOSCREEN")
        val refused = driver.app.getString(R.string.error_something_went_wrong) + "\n(4095)"
        assertTrue(dialogs(), driver.runUntil { driver.foreground is PlaybackActivity && shown(refused) != null })
    }
}
