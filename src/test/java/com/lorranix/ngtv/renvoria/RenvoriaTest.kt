package com.lorranix.ngtv.renvoria

import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.hls.omegatv.box.R

/**
 * Renvoria, the film catalogue: the operator grants the device its archive in the auth answer, and the
 * remote switches (megogo_enabled, renvoria_enabled) turn the catalogue on.
 */
@RunWith(RobolectricTestRunner::class)
class RenvoriaTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        driver.stop()
    }

    /** The back office grants the device the archive (approved 1 or 0); the next start's auth answer has it. */
    private fun startWithArchive(approved: Int) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("megogo_enabled" to true, "renvoria_enabled" to true))
        assertTrue(driver.launchUntilPlaying())
        driver.control("device", "hash" to driver.deviceHash(), "approved" to "$approved")
        val streams = driver.requests("GET /hls/").size
        driver.launch()
        assertTrue(driver.runUntil { driver.requests("GET /playlist/").size >= 2 })
        // The start ends in a stream or a dialog, which back closes.
        driver.runUntil(10) { driver.dialog() != null || driver.requests("GET /hls/").size > streams }
        driver.runUntil(1) { false }
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
    }

    private fun press(vararg keys: Int) = keys.forEach { driver.press(it) }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-dpad")
    fun theChannelMenuHeaderOpensTheCatalogueWhereAFilmShowsItsDetailsAndPlays() {
        startWithArchive(approved = 1)

        // The menu's header row leads to the catalogue: left to the categories, up to the row, right opens it.
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val header = driver.app.getString(R.string.renvoria_category_name)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(header) })
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Northern Lights", "River Town")) })

        // From its close button down the categories to All, right to the first film, OK opens its details and cast.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val details = listOf("A keeper of a mountain station waits for the winter lights.", "Director: Olena Koval", "Marc Dubois")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(details) })

        // Watch now (focused) plays its stream, and the film is kept for continuing in the app's database.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /renvoria/").any { it.contains("/stream/101/video_") } })
        assertTrue(driver.runUntil(5) {
            driver.database { db -> db.rawQuery("SELECT id FROM renvoria_positions WHERE id = 101", null).use { it.moveToFirst() } }
        })
    }

    @Test
    fun onAPhoneAnArchiveAwaitingApprovalShowsTheConfirmPageAndApprovingOpensTheCatalogue() {
        startWithArchive(approved = 0)

        // The bottom navigation has the catalogue; it opens on the confirm page first. (Dialogs that come up
        // meanwhile, what's new or an error, cover it: the catalogue's own texts are read.)
        val navigation = driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait)
        assertTrue(navigation.menu.findItem(R.id.bottom_menu_renvoria) != null)
        navigation.selectedItemId = R.id.bottom_menu_renvoria
        val catalogue = driver.foreground.findViewById<View>(R.id.renvoria_fragment_container)
        val confirm = driver.app.getString(R.string.renvoria_confirm)
        assertTrue(driver.texts(catalogue).toString(), driver.runUntil(5) { driver.texts(catalogue).contains(confirm) })
        assertTrue(driver.requests("GET /renvoria/").isEmpty())

        // Confirming calls the approve address, and the catalogue opens.
        repeat(3) { driver.dialog()?.dismiss() }
        driver.click(confirm, catalogue)
        assertTrue(driver.runUntil { driver.requests("GET /archive_megogo/client/").any { it.contains("/approve") } })
        assertTrue(driver.texts(catalogue).toString(), driver.runUntil { driver.texts(catalogue).contains("Northern Lights") })
    }
}
