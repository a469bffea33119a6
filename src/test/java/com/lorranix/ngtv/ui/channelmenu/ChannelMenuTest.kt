package com.lorranix.ngtv.ui.channelmenu

import android.view.KeyEvent
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The channel menu (J12): it opens from the live screen with the playlist's categories and channels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ChannelMenuTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun leftOpensTheMenuWithThePlaylistsCategoriesAndChannels() {
        driver.launch()
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /hls/").isNotEmpty() })
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val expected = listOf("All channels", "HD channels", "News", "Sport", "Kids", "News One", "Sport Two", "Kids Three")
        assertTrue(driver.texts().toString(), driver.runUntil(5) { driver.texts().containsAll(expected) })
    }
}
