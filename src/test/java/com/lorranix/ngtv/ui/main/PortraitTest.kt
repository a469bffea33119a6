package com.lorranix.ngtv.ui.main

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.hls.omegatv.box.R

/** On a phone: the live screen in portrait, its bottom navigation with the items kept for the account, and the menu it opens. */
@RunWith(RobolectricTestRunner::class)
class PortraitTest {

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

    @Test
    fun bottomNavigationKeepsTheAccountsItemsAndOpensTheMenu() {
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        // Mediateka and Renvoria are off for this account; the tariffs stay in the default (B2C) mode.
        val navigation = driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait)
        val items = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId }
        assertEquals(listOf(R.id.bottom_menu_tv, R.id.bottom_menu_tariffs, R.id.bottom_menu_menu), items)

        val parentalControl = driver.app.getString(R.string.parent_control)
        // Dialogs that come up meanwhile (what's new, an error) cover it: the menu's own texts are read.
        val menu = driver.foreground.findViewById<View>(R.id.home_menu_port)
        navigation.selectedItemId = R.id.bottom_menu_tv
        assertTrue(driver.texts(menu).toString(), driver.runUntil { !driver.texts(menu).contains(parentalControl) })
        navigation.selectedItemId = R.id.bottom_menu_menu
        assertTrue(driver.texts(menu).toString(), driver.runUntil { driver.texts(menu).contains(parentalControl) })
    }

    @Test
    fun backFromAMenuItemGoesToTheMenuAndThenToTheChannels() {
        assertTrue(driver.launchUntilPlaying())
        val navigation = driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait)
        navigation.selectedItemId = R.id.bottom_menu_menu
        val menu = driver.foreground.findViewById<View>(R.id.home_menu_port)
        val parentalControl = driver.app.getString(R.string.parent_control)
        assertTrue(driver.runUntil { driver.texts(menu).contains(parentalControl) })
        repeat(3) { driver.dialog()?.dismiss() }

        driver.click(parentalControl, menu)
        assertEquals(parentalControl, driver.foreground.findViewById<TextView>(R.id.general_head).text)
        driver.press(KeyEvent.KEYCODE_BACK)
        assertEquals(driver.app.getString(R.string.home_menu), driver.foreground.findViewById<TextView>(R.id.general_head).text)
        assertTrue(driver.texts(menu).toString(), menu.isShown && driver.texts(menu).contains(parentalControl))
        driver.press(KeyEvent.KEYCODE_BACK)
        assertFalse(menu.isShown)
        assertEquals(R.id.bottom_menu_tv, navigation.selectedItemId)
    }

    @Test
    fun aTappedChannelPlays() {
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        repeat(3) { driver.dialog()?.dismiss() }

        // The list fills after the first channel plays.
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains("Sport Two") })
        driver.click("Sport Two")
        assertTrue(driver.runUntil { driver.requests("GET /hls/2").isNotEmpty() })
    }

    @Test
    fun theLiveScreenShowsThePictureAndTheChannelsAndComesBackFromFilmsOnTv() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("mediateka_enabled" to true))
        assertTrue(driver.launchUntilPlaying())
        val channels = driver.foreground.findViewById<View>(R.id.channel_menu_portrait)
        val films = driver.foreground.findViewById<View>(R.id.mediateka_port)

        // The live screen opens on the picture above the channel list, not on Films on TV.
        assertTrue(driver.texts(channels).toString(), driver.runUntil { driver.texts(channels).contains("Sport Two") })
        assertFalse(films.isShown)
        assertTrue(driver.foreground.findViewById<View>(R.id.screen_view).height > 0)

        // Films on TV opens from the bottom navigation and gives way to them again.
        val navigation = driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait)
        navigation.selectedItemId = R.id.bottom_menu_mediateka
        assertTrue(films.isShown)
        navigation.selectedItemId = R.id.bottom_menu_tv
        assertFalse(films.isShown)
    }

    /** With the operator's remote config turning the Mediateka on, the bottom navigation opens Films on TV. */
    private fun openFilmsOnTv(): View {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("mediateka_enabled" to true))
        assertTrue(driver.launchUntilPlaying())
        driver.foreground.findViewById<BottomNavigationView>(R.id.bottom_menu_portrait).selectedItemId = R.id.bottom_menu_mediateka
        return driver.foreground.findViewById(R.id.mediateka_port)
    }

    @Test
    fun filmsOnTvShowTheCataloguesProgrammesAndTheirDetails() {
        val catalogue = openFilmsOnTv()
        val films = listOf("The Long Road", "Final Whistle", "Deep Blue")
        assertTrue(driver.texts(catalogue).toString(), driver.runUntil { driver.texts(catalogue).containsAll(films) })

        // A programme opens its details from the stand-in.
        repeat(3) { driver.dialog()?.dismiss() }
        driver.click("The Long Road")
        val watchNow = driver.app.getString(R.string.watch_now)
        assertTrue(driver.runUntil { driver.requests("GET /v1/catalog/detail/1").isNotEmpty() && driver.texts().contains(watchNow) })

        // Watch now plays it from its channel's archive.
        driver.click(watchNow)
        assertTrue(driver.runUntil { driver.requests("GET /timeshift/get/").any { it.contains("/1/") } })
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").isNotEmpty() })

        // It is kept for continuing to watch, in the app's database.
        assertTrue(driver.runUntil(5) {
            driver.database { db ->
                db.rawQuery("SELECT title FROM watched_me_table", null).use { it.moveToFirst() && it.getString(0) == "The Long Road" }
            }
        })
    }

    @Test
    fun aSeriesInFilmsOnTvShowsItsSeasonsAndEpisodesWhichPlay() {
        // A series' details list its seasons and the episodes of the first.
        val catalogue = openFilmsOnTv()
        assertTrue(driver.runUntil { driver.texts(catalogue).contains("Coast Stories") })

        repeat(3) { driver.dialog()?.dismiss() }
        driver.click("Coast Stories")
        assertTrue(driver.texts(catalogue).toString(), driver.runUntil { driver.texts(catalogue).containsAll(listOf("Season 1", "Harbour")) })

        // A tap on an episode plays it from its channel's archive.
        driver.click("Harbour", catalogue)
        assertTrue(driver.runUntil { driver.requests("GET /archive/2/").isNotEmpty() })
    }
}
