package com.lorranix.ngtv.ui.main

import com.lorranix.ngtv.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live TV (J11): the playlist from the stand-in, the last channel played. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveTvTest {

    private val driver = AppDriver()

    @Before
    fun start() {
        driver.start()
        driver.skipGuide()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun playlistLoadsAndThePlayerAsksForTheChannelStream() {
        driver.launch()
        assertTrue(driver.runUntil { driver.requests("GET /hls/").isNotEmpty() })
        assertTrue(driver.foreground is PlaybackActivity)
        assertTrue(driver.requests("GET /playlist/").isNotEmpty())
    }
}
