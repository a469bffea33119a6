package com.lorranix.ngtv.ui.channelmenu

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorranix.ngtv.AppDriver
import com.lorranix.ngtv.ui.main.PlaybackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import tv.hls.omegatv.box.R

/** The channel menu and the guide on a set-top box: categories, channels, guide, archive, favourites and blocking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-dpad")
class ChannelMenuTest {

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

    /** The channel's mark as the app keeps it for the next start, in its database's metadata_channel table. */
    private fun stored(mark: String, channel: Int): Boolean =
        driver.database { db ->
            db.rawQuery("SELECT $mark FROM metadata_channel WHERE channel_id = ?", arrayOf("$channel")).use { it.moveToFirst() && it.getInt(0) == 1 }
        }

    @Test
    fun leftOpensTheMenuWithCategoriesChannelsAndTheirCurrentProgrammes() {
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val expected = listOf("All channels", "HD channels", "News", "Sport", "Kids", "News One", "Sport Two", "Kids Three")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(expected) })
        assertTrue(!driver.texts().contains(driver.app.getString(R.string.category_favorites)))

        // The guide comes from the stand-in once the playlist is in; each channel shows its current programme
        // (the stand-in's day repeats its four programmes every 240 minutes from midnight UTC).
        assertTrue(driver.runUntil { driver.requests("GET /epg/").isNotEmpty() })
        val minute = System.currentTimeMillis() / 60_000 % 1440 % 240
        val current = when {
            minute < 60 -> "Morning News"
            minute < 90 -> "Weather"
            minute < 180 -> "Documentary"
            else -> "Evening Show"
        }
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().count { it == current } == 3 })

        // Down moves to the next channel; right opens its programmes (asked for the days around today) at the
        // current one, and right on a programme opens its details.
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.runUntil { driver.requests("GET /epg/").any { it.contains("/2 {") && it.contains("from=") } })
        val titles = listOf("Morning News", "Weather", "Documentary", "Evening Show")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(titles) })
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val descriptions = listOf("The news of the morning.", "Today's weather.", "A film about the sea.", "Talk and music.")
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().any { it in descriptions } })
    }

    @Test
    fun marksKeptFromAnEarlierRunShowTheirCategoriesAtTheNextStart() {
        assertTrue(driver.launchUntilPlaying())
        // An earlier run left channel 2 a favourite and channel 3 blocked in the app's database.
        driver.database { db ->
            db.execSQL("INSERT INTO metadata_channel (channel_id, favorite, blocked, aspectRatio, preferVideoHeightMax, unblocked_adult) VALUES (2, 1, 0, 0, 0, 0), (3, 0, 1, 0, 0, 0)")
        }

        val streams = driver.requests("GET /hls/").size
        driver.launch()
        assertTrue(driver.runUntil { driver.requests("GET /playlist/").size >= 2 })
        // The start ends in a stream or a dialog, which back closes.
        driver.runUntil(10) { driver.dialog() != null || driver.requests("GET /hls/").size > streams }
        driver.runUntil(1) { false }
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val categories = listOf(R.string.category_favorites, R.string.category_blocked).map { driver.app.getString(it) }
        assertTrue(driver.texts().toString(), driver.runUntil(5) { driver.texts().containsAll(categories) && !driver.texts().contains("Kids Three") })
    }

    @Test
    fun aRefusedGuideSendsTheDeviceBackToTheAccountCheck() {
        assertTrue(driver.launchUntilPlaying())
        driver.control("device", "hash" to driver.deviceHash(), "state" to "no_guide")

        // The playlist still comes, the guide answers 403: the forbidden screen is the auth check again.
        val auths = driver.requests("POST /v4/hlsclient/auth").size
        val guides = driver.requests("GET /epg/").size
        driver.launch()
        assertTrue(driver.runUntil { driver.requests("POST /v4/hlsclient/auth").size >= auths + 2 })
        assertTrue(driver.requests("GET /epg/").size > guides)
    }

    @Test
    fun okOnAnotherChannelPlaysIt() {
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.runUntil { driver.texts().contains("Sport Two") })
        driver.press(KeyEvent.KEYCODE_DPAD_DOWN)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /hls/2").isNotEmpty() })
    }

    @Test
    fun onAFreeTariffThePaidChannelsShowWithTheirGenresAndOkOffersTheTariffsThatHaveThem() {
        driver.launchAsAccount("tariff" to "1")
        assertTrue(driver.runUntil { driver.foreground is PlaybackActivity && driver.requests("GET /b2c/getFullListChannelsByTariff").isNotEmpty() })
        repeat(3) { driver.dialog()?.dismiss() }

        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().containsAll(listOf("Films", "Music", "Cinema Four", "Music Five")) })
        val focused = { driver.texts(driver.foreground.window.decorView.findFocus()) }
        repeat(5) { if ("Music Five" !in focused()) driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Music Five is in the Premium tariff only, which the panel focuses.
        assertTrue(driver.texts().toString(), driver.runUntil { "Premium" in focused() })
    }

    @Test
    fun leftLeftReachesTheCategoriesWhereDownAndOkChooseOneAndOkPlaysItsChannel() {
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)

        // The menu opens on the channels; left again goes to the categories, down to Sport, OK chooses it.
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.runUntil { driver.texts().contains("Kids") })
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(3) { driver.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.texts().toString(), driver.runUntil(5) { driver.texts().contains("Sport Two") && !driver.texts().contains("News One") })

        // Focus went on to the category's channels: OK plays the first.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /hls/2").isNotEmpty() })
    }

    @Test
    fun filmsOnTvOpenFromTheMenuHeaderAndPlayAProgrammeByKeys() {
        // The operator's remote config turns the Mediateka on: its row heads the categories.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("mediateka_enabled" to true))
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        val filmsOnTv = driver.app.getString(R.string.mediateka_name)
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.runUntil { driver.texts().contains(filmsOnTv) })

        // Left to the categories, up to the header's row, right opens its genres and programmes.
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val films = driver.foreground.findViewById<View>(R.id.mediateka_view_land)
        assertTrue(driver.texts(films).toString(), driver.runUntil { driver.texts(films).contains("The Long Road") && films.hasFocus() })

        // Right goes from the genre to its programmes, OK opens the first one's details, OK on Watch now plays it.
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /v1/catalog/detail/1").isNotEmpty() && driver.texts(films).contains(driver.app.getString(R.string.watch_now)) })
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").isNotEmpty() })
    }

    /** With catch-up on (the operator's remote config), channel 1 plays, a dialog that opened first closed. */
    private fun playChannel1WithCatchUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("catch_up_enabled" to true))
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
    }

    /** With catch-up on, the playing channel's guide opens at the current programme; up is the one before it. */
    private fun choosePastProgramme() {
        playChannel1WithCatchUp()
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.runUntil { driver.requests("GET /epg/").isNotEmpty() && driver.texts().contains("News One") })
        driver.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(driver.runUntil { driver.requests("GET /epg/").any { it.contains("/1 {") } })
        driver.runUntil(2) { false }
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
    }

    @Test
    fun aPastProgrammePlaysFromTheArchiveAndIsOfferedAgainOrTheArchiveErrorsAreSaid() {
        choosePastProgramme()

        // Without catch-up for it (404), or while the archive is down (502), the code's messages say so.
        for ((state, code) in listOf("none" to "(404)", "down" to "(502)")) {
            driver.control("settings", "timeshift" to state)
            driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(driver.runUntil { driver.dialog() != null })
            assertTrue(driver.texts().toString(), driver.texts().any { it.endsWith(code) })
            driver.click(driver.app.getString(R.string.cancel))
        }

        driver.control("settings", "timeshift" to "up")
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").isNotEmpty() })
        assertTrue(driver.requests("GET /timeshift/get/").all { it.contains("/1/") })

        // Back on the channel after another one, the resume dialog offers the programme again; yes plays it.
        driver.runUntil(3) { false }
        driver.press(KeyEvent.KEYCODE_CHANNEL_UP)
        assertTrue(driver.runUntil { driver.requests("GET /hls/3").isNotEmpty() })
        driver.runUntil(2) { false }
        driver.press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        assertTrue(driver.runUntil { driver.dialog() != null })
        val archive = driver.requests("GET /archive/1/").size
        driver.click(driver.app.getString(R.string.yes))
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").size > archive })
    }

    @Test
    fun aRewindWhoseArchiveFailsLeavesTheChannelOnAirSoTheNextRewindStartsFromNow() {
        playChannel1WithCatchUp()
        driver.control("settings", "timeshift" to "down")
        driver.press(KeyEvent.KEYCODE_MEDIA_REWIND)
        assertTrue(driver.runUntil { driver.requests("GET /timeshift/get/").isNotEmpty() })
        driver.runUntil(2) { false }
        driver.dialog()?.let { driver.press(KeyEvent.KEYCODE_BACK) }

        driver.control("settings", "timeshift" to "up")
        driver.press(KeyEvent.KEYCODE_MEDIA_REWIND)
        assertTrue(driver.runUntil { driver.requests("GET /timeshift/get/").size > 1 })
        val asked = Regex("/1/(\\d+)/").find(driver.requests("GET /timeshift/get/").last())!!.groupValues[1].toLong()
        assertTrue(driver.requests("GET /timeshift/get/").toString(), System.currentTimeMillis() / 1000 - asked < 600)
    }

    @Test
    fun theArchivePlaysItsSegmentsAndRewindsIntoTheProgrammeBefore() {
        choosePastProgramme()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The player plays the archive from the programme's start on, segment after segment.
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").count { it.contains(".ts ") } >= 3 })

        // Rewound past its start, the programme before plays, and the seek bar's times are that programme's.
        val start = driver.foreground.findViewById<TextView>(R.id.playback_view_tv_start_time).text.toString()
        val archives = driver.requests("GET /timeshift/get/").size
        driver.press(KeyEvent.KEYCODE_MEDIA_REWIND)
        assertTrue(driver.runUntil { driver.requests("GET /timeshift/get/").size > archives })
        assertEquals(start, driver.foreground.findViewById<TextView>(R.id.playback_view_tv_end_time).text.toString())
    }

    @Test
    fun withoutACatchUpCdnInTheSessionTheArchiveComesFromTheHostTheAppNames() {
        // The run setting standin.hosts points that host (https://cdnua04.hls.tv/) at the stand-in.
        driver.control("settings", "timeshift_cdn" to "none")
        choosePastProgramme()
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.runUntil { driver.requests("GET /archive/1/").isNotEmpty() })
    }

    @Test
    fun favouriteFromThePlaybackPanelAddsTheFavouritesCategory() {
        assertTrue(driver.launchUntilPlaying())
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        val favourites = driver.app.getString(R.string.category_favorites)

        // OK shows the playback panel; its favourite button marks the playing channel.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.foreground.findViewById<View>(R.id.playback_view_btn_favorite).performClick())
        driver.press(KeyEvent.KEYCODE_BACK)
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertTrue(driver.texts().toString(), driver.runUntil { driver.texts().contains(favourites) })
        assertTrue(driver.runUntil(5) { stored("favorite", 1) })
        // The action reaches analytics.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event interaction_favorite") })
    }

    @Test
    fun aBlockedChannelAsksForThePinToBlockAndToPlayAndLocksAgainOnHdmiUnplug() {
        driver.parentalPin("1234")
        assertTrue(driver.launchUntilPlaying("GET /hls/1"))
        if (driver.dialog() != null) driver.press(KeyEvent.KEYCODE_BACK)
        fun enterPin(pin: String) {
            assertTrue(driver.runUntil(5) { driver.dialog()?.findViewById<View>(R.id.parental_et_password) != null })
            // A complete PIN submits itself.
            driver.dialog()!!.findViewById<EditText>(R.id.parental_et_password).setText(pin)
            driver.runUntil(1) { false }
        }

        // The playback panel's block button asks for the PIN; a wrong one is refused.
        driver.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(driver.foreground.findViewById<View>(R.id.playback_view_btn_block).performClick())
        enterPin("0000")
        assertTrue(driver.texts().toString(), driver.texts().contains(driver.app.getString(R.string.error_incorrect_password)))
        enterPin("1234")
        assertTrue(driver.dialog() == null)
        driver.press(KeyEvent.KEYCODE_BACK)

        // The channel leaves the list for the Blocked category.
        driver.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val blocked = driver.app.getString(R.string.category_blocked)
        assertTrue(driver.texts().toString(), driver.runUntil(5) { driver.texts().contains(blocked) && !driver.texts().contains("News One") })
        assertTrue(stored("blocked", 1))
        driver.press(KeyEvent.KEYCODE_BACK)

        // Chosen by its number from another channel, it plays only after the PIN.
        driver.press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(driver.runUntil { driver.requests("GET /hls/2").isNotEmpty() })
        val before = driver.requests("GET /hls/1.m3u8").size
        driver.press(KeyEvent.KEYCODE_1)
        enterPin("1234")
        assertTrue(driver.runUntil { driver.requests("GET /hls/1.m3u8").size > before })

        // Unplugging HDMI locks it again.
        driver.app.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", false))
        assertTrue(driver.runUntil(5) { driver.dialog()?.findViewById<View>(R.id.parental_et_password) != null })
    }
}
